/*
 * Holds typed references to the views of the main layout, including the connect and data panels,
 * the navigation bar, the progress views and an AdView banner from Google Mobile Ads. The
 * one-argument inflate delegates to the three-argument one, which inflates R.layout.main and
 * passes the root to bind. bind looks up each required child by id in order, throws with the
 * resource name of the first one missing, and then builds the instance. Two fields differ from the
 * rest: mainLayout is the root itself rather than a looked-up child, and vip is stored without a
 * check, so it is the only field that can be null.
 */
package com.BelvoDor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.BelvoDor.R;
import com.google.android.gms.ads.AdView;

public final class MainBinding implements ViewBinding {
  /**
   * rootView and mainLayout hold the same LinearLayout object, both taken from the view given to
   * bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout ad;

  @NonNull
  public final ImageView arrowDown;

  @NonNull
  public final ImageView arrowMenu;

  @NonNull
  public final ImageView arrowUp;

  @NonNull
  public final AdView banner;

  @NonNull
  public final Button btn;

  @NonNull
  public final TextView btnBuy;

  @NonNull
  public final TextView btnShare;

  @NonNull
  public final ImageView chat;

  @NonNull
  public final ConstraintLayout connect;

  @NonNull
  public final TextView connectStatue;

  @NonNull
  public final ConstraintLayout data;

  @NonNull
  public final ImageView flag;

  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final TextView mainTitle;

  @NonNull
  public final TextView mbDownload;

  @NonNull
  public final TextView mbUpload;

  @NonNull
  public final ImageView menu;

  @NonNull
  public final ConstraintLayout nav;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView serverMenu;

  @NonNull
  public final ImageView share;

  @NonNull
  public final ImageView shoping;

  @NonNull
  public final Space space;

  @NonNull
  public final TextView timeer;

  @NonNull
  public final TextView txtProgress;

  /**
   * Callers must test this field for null before use, because bind stores whatever the vip lookup
   * returns.
   */
  @Nullable
  public final ImageView vip;

  private MainBinding(@NonNull LinearLayout rootView, @NonNull ConstraintLayout ad,
      @NonNull ImageView arrowDown, @NonNull ImageView arrowMenu, @NonNull ImageView arrowUp,
      @NonNull AdView banner, @NonNull Button btn, @NonNull TextView btnBuy,
      @NonNull TextView btnShare, @NonNull ImageView chat, @NonNull ConstraintLayout connect,
      @NonNull TextView connectStatue, @NonNull ConstraintLayout data, @NonNull ImageView flag,
      @NonNull LinearLayout mainLayout, @NonNull TextView mainTitle, @NonNull TextView mbDownload,
      @NonNull TextView mbUpload, @NonNull ImageView menu, @NonNull ConstraintLayout nav,
      @NonNull ProgressBar progress, @NonNull TextView serverMenu, @NonNull ImageView share,
      @NonNull ImageView shoping, @NonNull Space space, @NonNull TextView timeer,
      @NonNull TextView txtProgress, @Nullable ImageView vip) {
    this.rootView = rootView;
    this.ad = ad;
    this.arrowDown = arrowDown;
    this.arrowMenu = arrowMenu;
    this.arrowUp = arrowUp;
    this.banner = banner;
    this.btn = btn;
    this.btnBuy = btnBuy;
    this.btnShare = btnShare;
    this.chat = chat;
    this.connect = connect;
    this.connectStatue = connectStatue;
    this.data = data;
    this.flag = flag;
    this.mainLayout = mainLayout;
    this.mainTitle = mainTitle;
    this.mbDownload = mbDownload;
    this.mbUpload = mbUpload;
    this.menu = menu;
    this.nav = nav;
    this.progress = progress;
    this.serverMenu = serverMenu;
    this.share = share;
    this.shoping = shoping;
    this.space = space;
    this.timeer = timeer;
    this.txtProgress = txtProgress;
    this.vip = vip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and false the root stays detached and its layout_* attributes give no
    // layout params until the caller adds getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attach set to false returns the layout root itself for bind; the parent, when
    // given, still supplies layout params, and attachToParent true needs that parent to be
    // non-null for addView.
    View root = inflater.inflate(R.layout.main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up, declared outside the block so the throw after a
    // break can name it.
    int id;
    missingId: {
      // Lookups go in this fixed order and stop at the first miss, so if both ad and banner are
      // absent the error names ad.
      id = R.id.ad;
      ConstraintLayout ad = ViewBindings.findChildViewById(rootView, id);
      if (ad == null) {
        break missingId;
      }

      id = R.id.arrow_down;
      ImageView arrowDown = ViewBindings.findChildViewById(rootView, id);
      if (arrowDown == null) {
        break missingId;
      }

      id = R.id.arrow_menu;
      ImageView arrowMenu = ViewBindings.findChildViewById(rootView, id);
      if (arrowMenu == null) {
        break missingId;
      }

      id = R.id.arrow_up;
      ImageView arrowUp = ViewBindings.findChildViewById(rootView, id);
      if (arrowUp == null) {
        break missingId;
      }

      id = R.id.banner;
      // The AdView is found like any other view; if the banner id belongs to a view of another
      // class, the assignment fails with ClassCastException.
      AdView banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.btn;
      Button btn = ViewBindings.findChildViewById(rootView, id);
      if (btn == null) {
        break missingId;
      }

      id = R.id.btn_buy;
      TextView btnBuy = ViewBindings.findChildViewById(rootView, id);
      if (btnBuy == null) {
        break missingId;
      }

      id = R.id.btn_share;
      TextView btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.chat;
      ImageView chat = ViewBindings.findChildViewById(rootView, id);
      if (chat == null) {
        break missingId;
      }

      id = R.id.connect;
      ConstraintLayout connect = ViewBindings.findChildViewById(rootView, id);
      if (connect == null) {
        break missingId;
      }

      id = R.id.connect_statue;
      TextView connectStatue = ViewBindings.findChildViewById(rootView, id);
      if (connectStatue == null) {
        break missingId;
      }

      id = R.id.data;
      ConstraintLayout data = ViewBindings.findChildViewById(rootView, id);
      if (data == null) {
        break missingId;
      }

      id = R.id.flag;
      ImageView flag = ViewBindings.findChildViewById(rootView, id);
      if (flag == null) {
        break missingId;
      }

      // Taken straight from rootView because findChildViewById only searches below the root; this
      // cast runs before the remaining lookups, so a root that is not a LinearLayout fails here
      // with ClassCastException before main_title is ever looked up.
      LinearLayout mainLayout = (LinearLayout) rootView;

      id = R.id.main_title;
      TextView mainTitle = ViewBindings.findChildViewById(rootView, id);
      if (mainTitle == null) {
        break missingId;
      }

      id = R.id.mb_download;
      TextView mbDownload = ViewBindings.findChildViewById(rootView, id);
      if (mbDownload == null) {
        break missingId;
      }

      id = R.id.mb_upload;
      TextView mbUpload = ViewBindings.findChildViewById(rootView, id);
      if (mbUpload == null) {
        break missingId;
      }

      id = R.id.menu;
      ImageView menu = ViewBindings.findChildViewById(rootView, id);
      if (menu == null) {
        break missingId;
      }

      id = R.id.nav;
      ConstraintLayout nav = ViewBindings.findChildViewById(rootView, id);
      if (nav == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.server_menu;
      TextView serverMenu = ViewBindings.findChildViewById(rootView, id);
      if (serverMenu == null) {
        break missingId;
      }

      id = R.id.share;
      ImageView share = ViewBindings.findChildViewById(rootView, id);
      if (share == null) {
        break missingId;
      }

      id = R.id.shoping;
      ImageView shoping = ViewBindings.findChildViewById(rootView, id);
      if (shoping == null) {
        break missingId;
      }

      id = R.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.timeer;
      TextView timeer = ViewBindings.findChildViewById(rootView, id);
      if (timeer == null) {
        break missingId;
      }

      id = R.id.txt_progress;
      TextView txtProgress = ViewBindings.findChildViewById(rootView, id);
      if (txtProgress == null) {
        break missingId;
      }

      // Optional view: not present in every layout variant
      ImageView vip = ViewBindings.findChildViewById(rootView, R.id.vip);

      // At this point every argument except vip has passed a null check, and the root is the same
      // object already stored as mainLayout.
      return new MainBinding((LinearLayout) rootView, ad, arrowDown, arrowMenu, arrowUp, banner,
          btn, btnBuy, btnShare, chat, connect, connectStatue, data, flag, mainLayout, mainTitle,
          mbDownload, mbUpload, menu, nav, progress, serverMenu, share, shoping, space, timeer,
          txtProgress, vip);
    }
    // getResourceName converts the id kept from the failed lookup into its package:type/entry
    // name, so the message ends in the entry name of the missing view, for example id/timeer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
