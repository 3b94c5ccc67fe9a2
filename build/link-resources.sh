#!/usr/bin/env bash
# Run by `mvn` (generate-sources). Puts the classes of every AAR that Maven copied on the class path
# (target/classes; the test AARs in target/test-classes), then links src/main/res with each AAR's res/
# through Debian's aapt2 into target/resources.ap_, which Robolectric reads. The libraries' R classes go
# to target/r; the app keeps its own src/main/java/com/BelvoDor/R.java, whose ids res/values/public.xml pins.
set -euo pipefail
cd "$(dirname "$0")/.."
t=target
rm -rf $t/flat $t/r $t/aar/*/*/
mkdir -p $t/flat $t/r $t/classes $t/test-classes
for aar in $t/aar/*/*.aar; do unzip -qo "$aar" -d "${aar%.aar}"; done
for jar in $t/aar/main/*/classes.jar; do unzip -qo "$jar" -d $t/classes -x 'META-INF/*'; done
for jar in $t/aar/test/*/classes.jar; do unzip -qo "$jar" -d $t/test-classes -x 'META-INF/*'; done
libraries=()
packages=()
for dir in $t/aar/main/*/; do
  packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
  if [ -d "$dir/res" ]; then
    aapt2 compile --dir "$dir/res" -o "$t/flat/$(basename "$dir").zip"
    libraries+=("$t/flat/$(basename "$dir").zip")
  fi
done
aapt2 compile --dir src/main/res -o $t/flat/app.zip
aapt2 link -I /usr/share/android-framework-res/framework-res.apk --manifest src/main/AndroidManifest.xml \
  -o $t/resources.ap_ --java $t/r --extra-packages "$(IFS=:; echo "${packages[*]}")" \
  $t/flat/app.zip --auto-add-overlay $(printf -- "-R %s " "${libraries[@]}")
rm $t/r/com/BelvoDor/R.java
