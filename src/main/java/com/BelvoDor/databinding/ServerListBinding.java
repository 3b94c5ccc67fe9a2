/*
 * Wraps the server_list layout's root LinearLayout and holds typed references to ten views from
 * it. inflate builds the tree from R.layout.server_list and passes it to bind, and bind can also
 * be called on an existing tree. Nine references come from descendant lookups that must all
 * succeed before the private constructor runs. ads is simply the root, so the root reference is
 * stored twice.
 */
package com.BelvoDor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.BelvoDor.R;
import com.google.android.gms.ads.AdView;

public final class ServerListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView, so changes made through ads, such as visibility, apply to the entire
   * inflated tree.
   */
  @NonNull
  public final LinearLayout ads;

  @NonNull
  public final ImageView arrowBack;

  @NonNull
  public final ImageView autoFlag;

  @NonNull
  public final ImageView autoFlag2;

  @NonNull
  public final ConstraintLayout autoServer;

  @NonNull
  public final TextView autoTxt;

  @NonNull
  public final AdView banner;

  @NonNull
  public final ListView listView;

  @NonNull
  public final TextView mainTitle;

  @NonNull
  public final ConstraintLayout nav;

  private ServerListBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout ads,
      @NonNull ImageView arrowBack, @NonNull ImageView autoFlag, @NonNull ImageView autoFlag2,
      @NonNull ConstraintLayout autoServer, @NonNull TextView autoTxt, @NonNull AdView banner,
      @NonNull ListView listView, @NonNull TextView mainTitle, @NonNull ConstraintLayout nav) {
    this.rootView = rootView;
    this.ads = ads;
    this.arrowBack = arrowBack;
    this.autoFlag = autoFlag;
    this.autoFlag2 = autoFlag2;
    this.autoServer = autoServer;
    this.autoTxt = autoTxt;
    this.banner = banner;
    this.listView = listView;
    this.mainTitle = mainTitle;
    this.nav = nav;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ServerListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ServerListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so the parent only supplies layout params; attaching happens
    // below, and attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.server_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ServerListBinding bind(@NonNull View rootView) {
    // The root layout itself is also exposed as the "ads" view.
    LinearLayout rootView1 = (LinearLayout) rootView;
    // The cast above runs before any lookup, so a root that is not a LinearLayout fails with
    // ClassCastException before any missing view is checked; id then records each lookup so the
    // error names the first one missing in this order.
    int id;
    missingId: {
      id = R.id.arrow_back;
      ImageView arrowBack = ViewBindings.findChildViewById(rootView, R.id.arrow_back);
      if (arrowBack == null) {
        break missingId;
      }

      id = R.id.auto_flag;
      ImageView autoFlag = ViewBindings.findChildViewById(rootView, R.id.auto_flag);
      if (autoFlag == null) {
        break missingId;
      }

      id = R.id.auto_flag2;
      ImageView autoFlag2 = ViewBindings.findChildViewById(rootView, R.id.auto_flag2);
      if (autoFlag2 == null) {
        break missingId;
      }

      id = R.id.auto_server;
      ConstraintLayout autoServer = ViewBindings.findChildViewById(rootView, R.id.auto_server);
      if (autoServer == null) {
        break missingId;
      }

      id = R.id.auto_txt;
      TextView autoTxt = ViewBindings.findChildViewById(rootView, R.id.auto_txt);
      if (autoTxt == null) {
        break missingId;
      }

      id = R.id.banner;
      AdView banner = ViewBindings.findChildViewById(rootView, R.id.banner);
      if (banner == null) {
        break missingId;
      }

      id = R.id.list_view;
      ListView listView = ViewBindings.findChildViewById(rootView, R.id.list_view);
      if (listView == null) {
        break missingId;
      }

      id = R.id.main_title;
      TextView mainTitle = ViewBindings.findChildViewById(rootView, R.id.main_title);
      if (mainTitle == null) {
        break missingId;
      }

      id = R.id.nav;
      ConstraintLayout nav = ViewBindings.findChildViewById(rootView, R.id.nav);
      if (nav == null) {
        break missingId;
      }

      // rootView and rootView1 are the same object, so ads and getRoot return the same view, and
      // ads is never checked as a missing ID.
      return new ServerListBinding((LinearLayout) rootView, rootView1, arrowBack, autoFlag,
          autoFlag2, autoServer, autoTxt, banner, listView, mainTitle, nav);
    }
    // Reachable only by a break; getResourceName renders the failing ID as its full resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
