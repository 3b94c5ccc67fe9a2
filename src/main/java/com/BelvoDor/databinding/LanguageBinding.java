/*
 * Wraps the views of the language layout in one object with a final field per view, so callers
 * reach the back arrow, the title, the nav bar and each language TextView without repeated
 * lookups. Both inflate overloads end in the three-argument one, which inflates the layout and
 * hands its root to bind. bind looks up every required child by id in a fixed order and only then
 * builds the instance through the private constructor. A missing child stops the lookups at once
 * and throws with the resource name of that id, so an instance returned by bind holds a non-null
 * reference in every field.
 */
package com.BelvoDor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.BelvoDor.R;

/**
 * Instances can only come from bind, because the constructor is private, and getRoot hands back
 * the same LinearLayout that bind received.
 */
public final class LanguageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView arrowBack;

  @NonNull
  public final TextView langAf;

  @NonNull
  public final TextView langAr;

  @NonNull
  public final TextView langBe;

  @NonNull
  public final TextView langBn;

  @NonNull
  public final TextView langDe;

  @NonNull
  public final TextView langEn;

  @NonNull
  public final TextView langFa;

  @NonNull
  public final TextView langFr;

  @NonNull
  public final TextView langHindi;

  @NonNull
  public final TextView langHy;

  @NonNull
  public final TextView langIn;

  @NonNull
  public final TextView langIt;

  @NonNull
  public final TextView langKm;

  @NonNull
  public final TextView langKo;

  @NonNull
  public final TextView langMs;

  @NonNull
  public final TextView langNe;

  @NonNull
  public final TextView langPt;

  @NonNull
  public final TextView langRu;

  @NonNull
  public final TextView langSw;

  @NonNull
  public final TextView langTh;

  @NonNull
  public final TextView langTi;

  @NonNull
  public final TextView langTk;

  @NonNull
  public final TextView langTr;

  @NonNull
  public final TextView langUk;

  @NonNull
  public final TextView langUr;

  @NonNull
  public final TextView langUz;

  @NonNull
  public final TextView langVi;

  @NonNull
  public final TextView langZh;

  @NonNull
  public final TextView mainTitle;

  @NonNull
  public final ConstraintLayout nav;

  private LanguageBinding(@NonNull LinearLayout rootView, @NonNull ImageView arrowBack,
      @NonNull TextView langAf, @NonNull TextView langAr, @NonNull TextView langBe,
      @NonNull TextView langBn, @NonNull TextView langDe, @NonNull TextView langEn,
      @NonNull TextView langFa, @NonNull TextView langFr, @NonNull TextView langHindi,
      @NonNull TextView langHy, @NonNull TextView langIn, @NonNull TextView langIt,
      @NonNull TextView langKm, @NonNull TextView langKo, @NonNull TextView langMs,
      @NonNull TextView langNe, @NonNull TextView langPt, @NonNull TextView langRu,
      @NonNull TextView langSw, @NonNull TextView langTh, @NonNull TextView langTi,
      @NonNull TextView langTk, @NonNull TextView langTr, @NonNull TextView langUk,
      @NonNull TextView langUr, @NonNull TextView langUz, @NonNull TextView langVi,
      @NonNull TextView langZh, @NonNull TextView mainTitle, @NonNull ConstraintLayout nav) {
    this.rootView = rootView;
    this.arrowBack = arrowBack;
    this.langAf = langAf;
    this.langAr = langAr;
    this.langBe = langBe;
    this.langBn = langBn;
    this.langDe = langDe;
    this.langEn = langEn;
    this.langFa = langFa;
    this.langFr = langFr;
    this.langHindi = langHindi;
    this.langHy = langHy;
    this.langIn = langIn;
    this.langIt = langIt;
    this.langKm = langKm;
    this.langKo = langKo;
    this.langMs = langMs;
    this.langNe = langNe;
    this.langPt = langPt;
    this.langRu = langRu;
    this.langSw = langSw;
    this.langTh = langTh;
    this.langTi = langTi;
    this.langTk = langTk;
    this.langTr = langTr;
    this.langUk = langUk;
    this.langUr = langUr;
    this.langUz = langUz;
    this.langVi = langVi;
    this.langZh = langZh;
    this.mainTitle = mainTitle;
    this.nav = nav;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the root of the bound hierarchy; adding this view to a container or setting it as
    // content is how the whole layout is shown.
    return rootView;
  }

  @NonNull
  public static LanguageBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent and false leaves the root detached, and with no parent the root's own
    // layout_* attributes produce no layout params until the caller places getRoot() in a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false makes LayoutInflater return the layout's own root instead
    // of parent, which is what bind must receive, while a non-null parent still supplies layout
    // params built from the root's layout attributes.
    View root = inflater.inflate(R.layout.language, parent, false);
    // Attaching is done by hand after inflation, so when attachToParent is true the parent must be
    // non-null, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LanguageBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so that after a break it still holds the id whose lookup
    // came back null, which the code after the block turns into the error message.
    int id;
    // Every break skips the return and lands on the throw, and the block can only be left normally
    // through the return, so the throw runs only when some lookup failed; lookups stop at the
    // first miss, so with lang_af and main_title both absent only lang_af is reported.
    missingId: {
      id = R.id.arrow_back;
      // findChildViewById searches the root's descendants and not the root itself; the result is
      // cast to the declared type at the assignment, so a view with this id but another class
      // fails with ClassCastException instead of yielding null.
      ImageView arrowBack = ViewBindings.findChildViewById(rootView, id);
      if (arrowBack == null) {
        break missingId;
      }

      id = R.id.lang_af;
      TextView langAf = ViewBindings.findChildViewById(rootView, id);
      if (langAf == null) {
        break missingId;
      }

      id = R.id.lang_ar;
      TextView langAr = ViewBindings.findChildViewById(rootView, id);
      if (langAr == null) {
        break missingId;
      }

      id = R.id.lang_be;
      TextView langBe = ViewBindings.findChildViewById(rootView, id);
      if (langBe == null) {
        break missingId;
      }

      id = R.id.lang_bn;
      TextView langBn = ViewBindings.findChildViewById(rootView, id);
      if (langBn == null) {
        break missingId;
      }

      id = R.id.lang_de;
      TextView langDe = ViewBindings.findChildViewById(rootView, id);
      if (langDe == null) {
        break missingId;
      }

      id = R.id.lang_en;
      TextView langEn = ViewBindings.findChildViewById(rootView, id);
      if (langEn == null) {
        break missingId;
      }

      id = R.id.lang_fa;
      TextView langFa = ViewBindings.findChildViewById(rootView, id);
      if (langFa == null) {
        break missingId;
      }

      id = R.id.lang_fr;
      TextView langFr = ViewBindings.findChildViewById(rootView, id);
      if (langFr == null) {
        break missingId;
      }

      id = R.id.lang_hindi;
      TextView langHindi = ViewBindings.findChildViewById(rootView, id);
      if (langHindi == null) {
        break missingId;
      }

      id = R.id.lang_hy;
      TextView langHy = ViewBindings.findChildViewById(rootView, id);
      if (langHy == null) {
        break missingId;
      }

      id = R.id.lang_in;
      TextView langIn = ViewBindings.findChildViewById(rootView, id);
      if (langIn == null) {
        break missingId;
      }

      id = R.id.lang_it;
      TextView langIt = ViewBindings.findChildViewById(rootView, id);
      if (langIt == null) {
        break missingId;
      }

      id = R.id.lang_km;
      TextView langKm = ViewBindings.findChildViewById(rootView, id);
      if (langKm == null) {
        break missingId;
      }

      id = R.id.lang_ko;
      TextView langKo = ViewBindings.findChildViewById(rootView, id);
      if (langKo == null) {
        break missingId;
      }

      id = R.id.lang_ms;
      TextView langMs = ViewBindings.findChildViewById(rootView, id);
      if (langMs == null) {
        break missingId;
      }

      id = R.id.lang_ne;
      TextView langNe = ViewBindings.findChildViewById(rootView, id);
      if (langNe == null) {
        break missingId;
      }

      id = R.id.lang_pt;
      TextView langPt = ViewBindings.findChildViewById(rootView, id);
      if (langPt == null) {
        break missingId;
      }

      id = R.id.lang_ru;
      TextView langRu = ViewBindings.findChildViewById(rootView, id);
      if (langRu == null) {
        break missingId;
      }

      id = R.id.lang_sw;
      TextView langSw = ViewBindings.findChildViewById(rootView, id);
      if (langSw == null) {
        break missingId;
      }

      id = R.id.lang_th;
      TextView langTh = ViewBindings.findChildViewById(rootView, id);
      if (langTh == null) {
        break missingId;
      }

      id = R.id.lang_ti;
      TextView langTi = ViewBindings.findChildViewById(rootView, id);
      if (langTi == null) {
        break missingId;
      }

      id = R.id.lang_tk;
      TextView langTk = ViewBindings.findChildViewById(rootView, id);
      if (langTk == null) {
        break missingId;
      }

      id = R.id.lang_tr;
      TextView langTr = ViewBindings.findChildViewById(rootView, id);
      if (langTr == null) {
        break missingId;
      }

      id = R.id.lang_uk;
      TextView langUk = ViewBindings.findChildViewById(rootView, id);
      if (langUk == null) {
        break missingId;
      }

      id = R.id.lang_ur;
      TextView langUr = ViewBindings.findChildViewById(rootView, id);
      if (langUr == null) {
        break missingId;
      }

      id = R.id.lang_uz;
      TextView langUz = ViewBindings.findChildViewById(rootView, id);
      if (langUz == null) {
        break missingId;
      }

      id = R.id.lang_vi;
      TextView langVi = ViewBindings.findChildViewById(rootView, id);
      if (langVi == null) {
        break missingId;
      }

      id = R.id.lang_zh;
      TextView langZh = ViewBindings.findChildViewById(rootView, id);
      if (langZh == null) {
        break missingId;
      }

      // The title and nav bar are checked after all the language entries, so a layout missing one
      // of them is reported only if every language view was found.
      id = R.id.main_title;
      TextView mainTitle = ViewBindings.findChildViewById(rootView, id);
      if (mainTitle == null) {
        break missingId;
      }

      id = R.id.nav;
      ConstraintLayout nav = ViewBindings.findChildViewById(rootView, id);
      if (nav == null) {
        break missingId;
      }

      // The cast to LinearLayout runs only after every lookup has succeeded, so a root of another
      // type passes all the lookups and then fails here with ClassCastException. Arguments are
      // positional and many share the TextView type, so swapping two of them still compiles but
      // binds the wrong views to those fields.
      return new LanguageBinding((LinearLayout) rootView, arrowBack, langAf, langAr, langBe, langBn,
          langDe, langEn, langFa, langFr, langHindi, langHy, langIn, langIt, langKm, langKo, langMs,
          langNe, langPt, langRu, langSw, langTh, langTi, langTk, langTr, langUk, langUr, langUz,
          langVi, langZh, mainTitle, nav);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // names the missing view, ending for example in id/lang_af; throwing here means callers never
    // get a partly bound object.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
