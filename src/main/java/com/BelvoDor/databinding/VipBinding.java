/*
 * Turns the vip layout into one object that holds typed references to its root LinearLayout and 53
 * of its child views. The inflate overloads inflate R.layout.vip, optionally add the result to a
 * parent, and pass it to bind. bind looks up every required child by id in a fixed order and calls
 * the private constructor only when every lookup succeeds. If any id has no matching view, bind
 * stops at the first one and throws a NullPointerException naming that id, so a returned binding
 * never holds a null field. Every field is final and set once, so later changes to the view tree
 * never reassign them.
 */
package com.BelvoDor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.BelvoDor.R;

/**
 * Instances come only from bind, called directly or through inflate, because the constructor is
 * private. getRoot satisfies the ViewBinding contract by handing back the inflated or bound tree.
 */
public final class VipBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot; it is the same object bind received, cast to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView Month;

  @NonNull
  public final ImageView arrowBack;

  @NonNull
  public final ImageView fast;

  @NonNull
  public final TextView mainTitle;

  @NonNull
  public final TextView month3;

  @NonNull
  public final TextView month6;

  @NonNull
  public final ConstraintLayout nav;

  @NonNull
  public final ImageView noAd;

  @NonNull
  public final TextView note;

  @NonNull
  public final TextView note1;

  @NonNull
  public final TextView note3;

  @NonNull
  public final TextView note4;

  @NonNull
  public final ConstraintLayout plan1y;

  @NonNull
  public final ConstraintLayout plan3m;

  @NonNull
  public final ConstraintLayout plan6m;

  @NonNull
  public final ConstraintLayout planM;

  @NonNull
  public final ConstraintLayout planW;

  @NonNull
  public final TextView price1;

  @NonNull
  public final TextView price2;

  @NonNull
  public final TextView price3;

  @NonNull
  public final TextView price4;

  @NonNull
  public final TextView price5;

  @NonNull
  public final ImageView radioWhite;

  @NonNull
  public final ImageView radioWhite2;

  @NonNull
  public final ImageView radioWhite3;

  @NonNull
  public final ImageView radioWhite4;

  @NonNull
  public final ImageView radioWhite5;

  @NonNull
  public final ImageView ssl;

  @NonNull
  public final TextView sub1;

  @NonNull
  public final TextView sub2;

  @NonNull
  public final TextView sub3;

  @NonNull
  public final TextView sub4;

  @NonNull
  public final TextView sub5;

  @NonNull
  public final TextView subBtn;

  /**
   * subLayout is the only ScrollView field, so its lookup in bind is the one place that requires
   * the sub_layout view to be a ScrollView or a subclass of it.
   */
  @NonNull
  public final ScrollView subLayout;

  @NonNull
  public final TextView subPlan;

  @NonNull
  public final TextView subPlanEnd;

  @NonNull
  public final TextView subPlanStart;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final TextView subTitle0;

  @NonNull
  public final TextView subTitle2;

  @NonNull
  public final TextView subTitle3;

  @NonNull
  public final TextView subTitle4;

  @NonNull
  public final ConstraintLayout subscripe;

  @NonNull
  public final ConstraintLayout subscrptionLayout;

  @NonNull
  public final TextView try10;

  @NonNull
  public final TextView try14;

  @NonNull
  public final TextView try3;

  @NonNull
  public final TextView try7;

  @NonNull
  public final TextView try71;

  @NonNull
  public final ImageView vipServ;

  @NonNull
  public final TextView week;

  @NonNull
  public final TextView year1;

  /**
   * Parameters mirror the fields one for one and in declaration order. Many neighbours share a
   * type, such as the run of TextView price1 to price5, so swapping two arguments in the call
   * inside bind would still compile and would bind views to the wrong fields.
   */
  private VipBinding(@NonNull LinearLayout rootView, @NonNull TextView Month,
      @NonNull ImageView arrowBack, @NonNull ImageView fast, @NonNull TextView mainTitle,
      @NonNull TextView month3, @NonNull TextView month6, @NonNull ConstraintLayout nav,
      @NonNull ImageView noAd, @NonNull TextView note, @NonNull TextView note1,
      @NonNull TextView note3, @NonNull TextView note4, @NonNull ConstraintLayout plan1y,
      @NonNull ConstraintLayout plan3m, @NonNull ConstraintLayout plan6m,
      @NonNull ConstraintLayout planM, @NonNull ConstraintLayout planW, @NonNull TextView price1,
      @NonNull TextView price2, @NonNull TextView price3, @NonNull TextView price4,
      @NonNull TextView price5, @NonNull ImageView radioWhite, @NonNull ImageView radioWhite2,
      @NonNull ImageView radioWhite3, @NonNull ImageView radioWhite4,
      @NonNull ImageView radioWhite5, @NonNull ImageView ssl, @NonNull TextView sub1,
      @NonNull TextView sub2, @NonNull TextView sub3, @NonNull TextView sub4,
      @NonNull TextView sub5, @NonNull TextView subBtn, @NonNull ScrollView subLayout,
      @NonNull TextView subPlan, @NonNull TextView subPlanEnd, @NonNull TextView subPlanStart,
      @NonNull TextView subTitle, @NonNull TextView subTitle0, @NonNull TextView subTitle2,
      @NonNull TextView subTitle3, @NonNull TextView subTitle4,
      @NonNull ConstraintLayout subscripe, @NonNull ConstraintLayout subscrptionLayout,
      @NonNull TextView try10, @NonNull TextView try14, @NonNull TextView try3,
      @NonNull TextView try7, @NonNull TextView try71, @NonNull ImageView vipServ,
      @NonNull TextView week, @NonNull TextView year1) {
    // The assignments only copy references; no view is created, measured or modified here.
    this.rootView = rootView;
    this.Month = Month;
    this.arrowBack = arrowBack;
    this.fast = fast;
    this.mainTitle = mainTitle;
    this.month3 = month3;
    this.month6 = month6;
    this.nav = nav;
    this.noAd = noAd;
    this.note = note;
    this.note1 = note1;
    this.note3 = note3;
    this.note4 = note4;
    this.plan1y = plan1y;
    this.plan3m = plan3m;
    this.plan6m = plan6m;
    this.planM = planM;
    this.planW = planW;
    this.price1 = price1;
    this.price2 = price2;
    this.price3 = price3;
    this.price4 = price4;
    this.price5 = price5;
    this.radioWhite = radioWhite;
    this.radioWhite2 = radioWhite2;
    this.radioWhite3 = radioWhite3;
    this.radioWhite4 = radioWhite4;
    this.radioWhite5 = radioWhite5;
    this.ssl = ssl;
    this.sub1 = sub1;
    this.sub2 = sub2;
    this.sub3 = sub3;
    this.sub4 = sub4;
    this.sub5 = sub5;
    this.subBtn = subBtn;
    this.subLayout = subLayout;
    this.subPlan = subPlan;
    this.subPlanEnd = subPlanEnd;
    this.subPlanStart = subPlanStart;
    this.subTitle = subTitle;
    this.subTitle0 = subTitle0;
    this.subTitle2 = subTitle2;
    this.subTitle3 = subTitle3;
    this.subTitle4 = subTitle4;
    this.subscripe = subscripe;
    this.subscrptionLayout = subscrptionLayout;
    this.try10 = try10;
    this.try14 = try14;
    this.try3 = try3;
    this.try7 = try7;
    this.try71 = try71;
    this.vipServ = vipServ;
    this.week = week;
    this.year1 = year1;
  }

  /**
   * Narrows the View return type of ViewBinding.getRoot to LinearLayout, which matches the cast
   * performed in bind.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for a detached inflation. With a null parent, no layout parameters are generated for
   * the inflated root from a parent, and nothing is attached, so the caller must add getRoot() to
   * a hierarchy itself.
   */
  @NonNull
  public static VipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Always inflates with attachToRoot false so that inflate returns the layout's own root rather
    // than parent, which bind needs. When parent is non-null it still supplies layout parameters.
    View root = inflater.inflate(R.layout.vip, parent, false);
    // Attaching is done by hand after inflation. When attachToParent is true, parent must be
    // non-null, because parent.addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so the view is already inside parent when bind checks it; a
    // missing id then throws with the view still attached.
    return bind(root);
  }

  /**
   * Works on any view already inflated from this layout. The view must be a LinearLayout and must
   * contain every id looked up below.
   */
  @NonNull
  public static VipBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // The labeled block acts as a single exit. Any break leaves it with id still holding the id
    // that failed, and control falls through to the error path after the block; only the return at
    // its end avoids that path.
    missingId: {
      id = R.id.Month;
      // findChildViewById is generic, so its result is cast to the declared variable type at
      // assignment. A view whose id matches but whose class does not causes a ClassCastException
      // here, not the missing-view error.
      TextView Month = ViewBindings.findChildViewById(rootView, id);
      if (Month == null) {
        break missingId;
      }

      id = R.id.arrow_back;
      ImageView arrowBack = ViewBindings.findChildViewById(rootView, id);
      if (arrowBack == null) {
        break missingId;
      }

      id = R.id.fast;
      ImageView fast = ViewBindings.findChildViewById(rootView, id);
      if (fast == null) {
        break missingId;
      }

      id = R.id.main_title;
      TextView mainTitle = ViewBindings.findChildViewById(rootView, id);
      if (mainTitle == null) {
        break missingId;
      }

      id = R.id.month3;
      TextView month3 = ViewBindings.findChildViewById(rootView, id);
      if (month3 == null) {
        break missingId;
      }

      id = R.id.month6;
      TextView month6 = ViewBindings.findChildViewById(rootView, id);
      if (month6 == null) {
        break missingId;
      }

      // Example: if the layout lacks nav, the lookups for Month through month6 succeed, this
      // lookup returns null, and the break skips every later lookup. The message then names the
      // nav id, and any later missing ids go unreported until this one is present.
      id = R.id.nav;
      ConstraintLayout nav = ViewBindings.findChildViewById(rootView, id);
      if (nav == null) {
        break missingId;
      }

      id = R.id.no_ad;
      ImageView noAd = ViewBindings.findChildViewById(rootView, id);
      if (noAd == null) {
        break missingId;
      }

      id = R.id.note;
      TextView note = ViewBindings.findChildViewById(rootView, id);
      if (note == null) {
        break missingId;
      }

      id = R.id.note1;
      TextView note1 = ViewBindings.findChildViewById(rootView, id);
      if (note1 == null) {
        break missingId;
      }

      id = R.id.note3;
      TextView note3 = ViewBindings.findChildViewById(rootView, id);
      if (note3 == null) {
        break missingId;
      }

      id = R.id.note4;
      TextView note4 = ViewBindings.findChildViewById(rootView, id);
      if (note4 == null) {
        break missingId;
      }

      // The plan lookups run in the order plan_1y, plan_3m, plan_6m, plan_m, plan_w. When several
      // of them are missing, the error names plan_1y first.
      id = R.id.plan_1y;
      ConstraintLayout plan1y = ViewBindings.findChildViewById(rootView, id);
      if (plan1y == null) {
        break missingId;
      }

      id = R.id.plan_3m;
      ConstraintLayout plan3m = ViewBindings.findChildViewById(rootView, id);
      if (plan3m == null) {
        break missingId;
      }

      id = R.id.plan_6m;
      ConstraintLayout plan6m = ViewBindings.findChildViewById(rootView, id);
      if (plan6m == null) {
        break missingId;
      }

      id = R.id.plan_m;
      ConstraintLayout planM = ViewBindings.findChildViewById(rootView, id);
      if (planM == null) {
        break missingId;
      }

      id = R.id.plan_w;
      ConstraintLayout planW = ViewBindings.findChildViewById(rootView, id);
      if (planW == null) {
        break missingId;
      }

      id = R.id.price1;
      TextView price1 = ViewBindings.findChildViewById(rootView, id);
      if (price1 == null) {
        break missingId;
      }

      id = R.id.price2;
      TextView price2 = ViewBindings.findChildViewById(rootView, id);
      if (price2 == null) {
        break missingId;
      }

      id = R.id.price3;
      TextView price3 = ViewBindings.findChildViewById(rootView, id);
      if (price3 == null) {
        break missingId;
      }

      id = R.id.price4;
      TextView price4 = ViewBindings.findChildViewById(rootView, id);
      if (price4 == null) {
        break missingId;
      }

      id = R.id.price5;
      TextView price5 = ViewBindings.findChildViewById(rootView, id);
      if (price5 == null) {
        break missingId;
      }

      // The five radio_white lookups run in numeric order. Renaming one of these ids in the layout
      // renames its R.id constant, so this line and the matching field must change together or the
      // class no longer compiles.
      id = R.id.radio_white;
      ImageView radioWhite = ViewBindings.findChildViewById(rootView, id);
      if (radioWhite == null) {
        break missingId;
      }

      id = R.id.radio_white2;
      ImageView radioWhite2 = ViewBindings.findChildViewById(rootView, id);
      if (radioWhite2 == null) {
        break missingId;
      }

      id = R.id.radio_white3;
      ImageView radioWhite3 = ViewBindings.findChildViewById(rootView, id);
      if (radioWhite3 == null) {
        break missingId;
      }

      id = R.id.radio_white4;
      ImageView radioWhite4 = ViewBindings.findChildViewById(rootView, id);
      if (radioWhite4 == null) {
        break missingId;
      }

      id = R.id.radio_white5;
      ImageView radioWhite5 = ViewBindings.findChildViewById(rootView, id);
      if (radioWhite5 == null) {
        break missingId;
      }

      id = R.id.ssl;
      ImageView ssl = ViewBindings.findChildViewById(rootView, id);
      if (ssl == null) {
        break missingId;
      }

      id = R.id.sub1;
      TextView sub1 = ViewBindings.findChildViewById(rootView, id);
      if (sub1 == null) {
        break missingId;
      }

      id = R.id.sub2;
      TextView sub2 = ViewBindings.findChildViewById(rootView, id);
      if (sub2 == null) {
        break missingId;
      }

      id = R.id.sub3;
      TextView sub3 = ViewBindings.findChildViewById(rootView, id);
      if (sub3 == null) {
        break missingId;
      }

      id = R.id.sub4;
      TextView sub4 = ViewBindings.findChildViewById(rootView, id);
      if (sub4 == null) {
        break missingId;
      }

      id = R.id.sub5;
      TextView sub5 = ViewBindings.findChildViewById(rootView, id);
      if (sub5 == null) {
        break missingId;
      }

      id = R.id.sub_btn;
      TextView subBtn = ViewBindings.findChildViewById(rootView, id);
      if (subBtn == null) {
        break missingId;
      }

      // sub_layout is looked up like any other id even though it is a ScrollView. The search runs
      // findViewById on each child of the root, so views nested inside it are still found.
      id = R.id.sub_layout;
      ScrollView subLayout = ViewBindings.findChildViewById(rootView, id);
      if (subLayout == null) {
        break missingId;
      }

      id = R.id.sub_plan;
      TextView subPlan = ViewBindings.findChildViewById(rootView, id);
      if (subPlan == null) {
        break missingId;
      }

      id = R.id.sub_plan_end;
      TextView subPlanEnd = ViewBindings.findChildViewById(rootView, id);
      if (subPlanEnd == null) {
        break missingId;
      }

      id = R.id.sub_plan_start;
      TextView subPlanStart = ViewBindings.findChildViewById(rootView, id);
      if (subPlanStart == null) {
        break missingId;
      }

      id = R.id.sub_title;
      TextView subTitle = ViewBindings.findChildViewById(rootView, id);
      if (subTitle == null) {
        break missingId;
      }

      id = R.id.sub_title0;
      TextView subTitle0 = ViewBindings.findChildViewById(rootView, id);
      if (subTitle0 == null) {
        break missingId;
      }

      id = R.id.sub_title2;
      TextView subTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (subTitle2 == null) {
        break missingId;
      }

      id = R.id.sub_title3;
      TextView subTitle3 = ViewBindings.findChildViewById(rootView, id);
      if (subTitle3 == null) {
        break missingId;
      }

      id = R.id.sub_title4;
      TextView subTitle4 = ViewBindings.findChildViewById(rootView, id);
      if (subTitle4 == null) {
        break missingId;
      }

      id = R.id.subscripe;
      ConstraintLayout subscripe = ViewBindings.findChildViewById(rootView, id);
      if (subscripe == null) {
        break missingId;
      }

      id = R.id.subscrption_layout;
      ConstraintLayout subscrptionLayout = ViewBindings.findChildViewById(rootView, id);
      if (subscrptionLayout == null) {
        break missingId;
      }

      id = R.id.try10;
      TextView try10 = ViewBindings.findChildViewById(rootView, id);
      if (try10 == null) {
        break missingId;
      }

      id = R.id.try14;
      TextView try14 = ViewBindings.findChildViewById(rootView, id);
      if (try14 == null) {
        break missingId;
      }

      id = R.id.try3;
      TextView try3 = ViewBindings.findChildViewById(rootView, id);
      if (try3 == null) {
        break missingId;
      }

      id = R.id.try7;
      TextView try7 = ViewBindings.findChildViewById(rootView, id);
      if (try7 == null) {
        break missingId;
      }

      id = R.id.try71;
      TextView try71 = ViewBindings.findChildViewById(rootView, id);
      if (try71 == null) {
        break missingId;
      }

      id = R.id.vip_serv;
      ImageView vipServ = ViewBindings.findChildViewById(rootView, id);
      if (vipServ == null) {
        break missingId;
      }

      id = R.id.week;
      TextView week = ViewBindings.findChildViewById(rootView, id);
      if (week == null) {
        break missingId;
      }

      // This is the last lookup; reaching the return below means all 53 children were found.
      id = R.id.year1;
      TextView year1 = ViewBindings.findChildViewById(rootView, id);
      if (year1 == null) {
        break missingId;
      }

      // The cast to LinearLayout happens only after every lookup has succeeded. A root of another
      // type that contains all the ids therefore fails with ClassCastException instead of the
      // missing-view message.
      return new VipBinding((LinearLayout) rootView, Month, arrowBack, fast, mainTitle, month3,
          month6, nav, noAd, note, note1, note3, note4, plan1y, plan3m, plan6m, planM, planW,
          price1, price2, price3, price4, price5, radioWhite, radioWhite2, radioWhite3, radioWhite4,
          radioWhite5, ssl, sub1, sub2, sub3, sub4, sub5, subBtn, subLayout, subPlan, subPlanEnd,
          subPlanStart, subTitle, subTitle0, subTitle2, subTitle3, subTitle4, subscripe,
          subscrptionLayout, try10, try14, try3, try7, try71, vipServ, week, year1);
    }
    // getResourceName turns the numeric id into its full resource name in the form
    // package:id/entry, for example ending in :id/nav. This gives a readable message instead of a
    // bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is raised for any missing view, so callers that catch other exception
    // types will not intercept it. The message carries only the first missing id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
