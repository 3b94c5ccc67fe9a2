/*
 * Wraps the menu layout's root LinearLayout and holds typed references to thirteen of its
 * descendant views, so callers reach them without repeated lookups. Callers get an instance either
 * through inflate, which builds the view tree from R.layout.menu and hands it to bind, or by
 * calling bind directly on a tree they already have. bind resolves every view before it constructs
 * the object. Each public field is therefore non-null once an instance exists, and the private
 * constructor keeps bind the only path.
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
import com.google.android.gms.ads.AdView;

public final class MenuBinding implements ViewBinding {
  /**
   * Root of the inflated tree; it stays private and is reached only through getRoot, whose
   * covariant return type lets callers use it as a LinearLayout without casting.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout ad;

  @NonNull
  public final ImageView arrowBack;

  @NonNull
  public final AdView banner;

  @NonNull
  public final TextView exit;

  @NonNull
  public final TextView id;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView img0;

  @NonNull
  public final ImageView img1;

  @NonNull
  public final ImageView img3;

  @NonNull
  public final ImageView img4;

  @NonNull
  public final TextView message;

  @NonNull
  public final TextView privacy;

  @NonNull
  public final TextView ssetting;

  private MenuBinding(@NonNull LinearLayout rootView, @NonNull ConstraintLayout ad,
      @NonNull ImageView arrowBack, @NonNull AdView banner, @NonNull TextView exit,
      @NonNull TextView id, @NonNull ImageView imageView, @NonNull ImageView img0,
      @NonNull ImageView img1, @NonNull ImageView img3, @NonNull ImageView img4,
      @NonNull TextView message, @NonNull TextView privacy, @NonNull TextView ssetting) {
    this.rootView = rootView;
    this.ad = ad;
    this.arrowBack = arrowBack;
    this.banner = banner;
    this.exit = exit;
    this.id = id;
    this.imageView = imageView;
    this.img0 = img0;
    this.img1 = img1;
    this.img3 = img3;
    this.img4 = img4;
    this.message = message;
    this.privacy = privacy;
    this.ssetting = ssetting;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form: inflates with no parent and without attaching, so the root gets no layout
    // params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is always false here so that a given parent only supplies layout params while
    // the attach decision happens below; attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuBinding bind(@NonNull View rootView) {
    // Holds the ID currently being looked up, so that when a lookup fails and control breaks out
    // of the labeled block, the error names exactly that view; lookups run in field order, so only
    // the first missing view is reported.
    int id;
    missingId: {
      id = R.id.ad;
      ConstraintLayout ad = ViewBindings.findChildViewById(rootView, R.id.ad);
      if (ad == null) {
        break missingId;
      }

      id = R.id.arrow_back;
      ImageView arrowBack = ViewBindings.findChildViewById(rootView, R.id.arrow_back);
      if (arrowBack == null) {
        break missingId;
      }

      id = R.id.banner;
      AdView banner = ViewBindings.findChildViewById(rootView, R.id.banner);
      if (banner == null) {
        break missingId;
      }

      id = R.id.exit;
      TextView exit = ViewBindings.findChildViewById(rootView, R.id.exit);
      if (exit == null) {
        break missingId;
      }

      id = R.id.id;
      // Named idView because the local int id already holds the lookup ID.
      TextView idView = ViewBindings.findChildViewById(rootView, R.id.id);
      if (idView == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, R.id.imageView);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.img0;
      ImageView img0 = ViewBindings.findChildViewById(rootView, R.id.img0);
      if (img0 == null) {
        break missingId;
      }

      id = R.id.img_1;
      ImageView img1 = ViewBindings.findChildViewById(rootView, R.id.img_1);
      if (img1 == null) {
        break missingId;
      }

      id = R.id.img3;
      ImageView img3 = ViewBindings.findChildViewById(rootView, R.id.img3);
      if (img3 == null) {
        break missingId;
      }

      id = R.id.img4;
      ImageView img4 = ViewBindings.findChildViewById(rootView, R.id.img4);
      if (img4 == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, R.id.message);
      if (message == null) {
        break missingId;
      }

      id = R.id.privacy;
      TextView privacy = ViewBindings.findChildViewById(rootView, R.id.privacy);
      if (privacy == null) {
        break missingId;
      }

      id = R.id.ssetting;
      TextView ssetting = ViewBindings.findChildViewById(rootView, R.id.ssetting);
      if (ssetting == null) {
        break missingId;
      }

      // The cast succeeds only if the layout's root is a LinearLayout; any other root type raises
      // ClassCastException here, after all lookups have passed.
      return new MenuBinding((LinearLayout) rootView, ad, arrowBack, banner, exit, idView, imageView,
          img0, img1, img3, img4, message, privacy, ssetting);
    }
    // Reached only through a break; getResourceName turns the numeric ID into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
