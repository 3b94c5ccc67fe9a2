/*
 * Binds the list_row_vip layout to typed fields: inflate loads the layout and bind finds the city,
 * country, image and tybe children by id before building an instance around the RelativeLayout
 * root. The first missing id ends the lookups with an exception naming that id, so no instance is
 * built with a null field. The id set and field names match ListRowBinding, and only the layout
 * resource loaded by inflate differs, so row code can fill either kind through the same field
 * names.
 */
package com.BelvoDor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.BelvoDor.R;

public final class ListRowVipBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView city;

  @NonNull
  public final TextView country;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView tybe;

  private ListRowVipBinding(@NonNull RelativeLayout rootView, @NonNull TextView city,
      @NonNull TextView country, @NonNull ImageView image, @NonNull TextView tybe) {
    this.rootView = rootView;
    this.city = city;
    this.country = country;
    this.image = image;
    this.tybe = tybe;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListRowVipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListRowVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the returned view is this row's root rather than the parent, then
    // attaches by hand when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.list_row_vip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListRowVipBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in field order and end at the first miss; id is left holding that id, so the
    // message after the block names exactly the view not found.
    missingId: {
      id = R.id.city;
      TextView city = ViewBindings.findChildViewById(rootView, id);
      if (city == null) {
        break missingId;
      }

      id = R.id.country;
      TextView country = ViewBindings.findChildViewById(rootView, id);
      if (country == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.tybe;
      TextView tybe = ViewBindings.findChildViewById(rootView, id);
      if (tybe == null) {
        break missingId;
      }

      // Casting only after all four lookups means a root of the wrong type is detected last, as a
      // ClassCastException rather than the missing-view error.
      return new ListRowVipBinding((RelativeLayout) rootView, city, country, image, tybe);
    }
    // getResourceName gives the package:type/entry form of the id, so the message shows which
    // child of list_row_vip is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
