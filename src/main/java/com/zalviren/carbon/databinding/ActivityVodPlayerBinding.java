/*
 * Wraps one inflated player layout and holds a typed reference to every required view, so callers
 * never repeat id lookups. Control runs from inflate to bind to the private constructor. bind
 * resolves each id beneath the root in a fixed order and builds the object only when all of them
 * are found; otherwise it throws, naming the first id it could not find. The root view itself is
 * taken by cast rather than by lookup, and it is stored twice: as frameEight and as the value
 * getRoot returns. Every public field is final and non-null once construction finishes, so no
 * field needs a null check afterwards.
 */
package com.zalviren.carbon.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalviren.carbon.R;
import com.drarerex.frame.view.helper.MultiStateFrameLayout;

/**
 * Implements ViewBinding so that generic code can reach the root through getRoot without knowing
 * the concrete layout class.
 */
public final class ActivityVodPlayerBinding implements ViewBinding {
  @NonNull
  public final FrameLayout frameOne;

  @NonNull
  public final FrameLayout frameTwo;

  @NonNull
  public final FrameLayout frameThree;

  @NonNull
  public final FrameLayout frameFour;

  @NonNull
  public final FrameLayout frameFive;

  @NonNull
  public final FrameLayout frameSix;

  @NonNull
  public final FrameLayout frameSeven;

  /**
   * Not looked up by id: bind fills this with the root view itself, so it is the same object as
   * rootFrame and as the result of getRoot().
   */
  @NonNull
  public final FrameLayout frameEight;

  @NonNull
  public final ImageView imageOne;

  @NonNull
  public final ImageView imageTwo;

  @NonNull
  public final ImageView imageThree;

  @NonNull
  public final ImageView imageFour;

  @NonNull
  public final ImageView imageFive;

  @NonNull
  public final ImageView imageSix;

  @NonNull
  public final ImageView imageSeven;

  @NonNull
  public final ImageView imageEight;

  @NonNull
  public final ImageView imageNine;

  @NonNull
  public final ImageView imageTen;

  @NonNull
  public final ImageView imageEleven;

  @NonNull
  public final ImageView imageTwelve;

  @NonNull
  public final LinearLayout linearOne;

  @NonNull
  public final LinearLayout linearTwo;

  @NonNull
  public final LinearLayout linearThree;

  @NonNull
  public final LinearLayout linearFour;

  @NonNull
  public final MultiStateFrameLayout multiStateFrame;

  @NonNull
  public final RelativeLayout relativeOne;

  @NonNull
  public final RelativeLayout relativeTwo;

  @NonNull
  public final RelativeLayout relativeThree;

  @NonNull
  public final RelativeLayout relativeFour;

  @NonNull
  public final LinearLayout linearFive;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final SurfaceView surfaceView;

  @NonNull
  public final TextView textOne;

  @NonNull
  public final TextView textTwo;

  @NonNull
  public final TextView textThree;

  @NonNull
  public final TextView textEight;

  @NonNull
  public final TextView textFour;

  @NonNull
  public final TextView textFive;

  @NonNull
  public final TextView textSix;

  @NonNull
  public final TextView textSeven;

  @NonNull
  public final RelativeLayout relativeFive;

  @NonNull
  public final FrameLayout frameNine;

  @NonNull
  public final RelativeLayout relativeSix;

  @NonNull
  public final FrameLayout frameTen;

  /**
   * Private and reachable only through getRoot; it holds the same object as frameEight.
   */
  @NonNull
  private final FrameLayout rootFrame;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so each argument is non-null.
   * The parameter order must match the argument list in bind exactly, because many neighbouring
   * parameters share a type and a swapped pair would still compile.
   */
  private ActivityVodPlayerBinding(@NonNull FrameLayout rootFrame, @NonNull FrameLayout frameOne,
      @NonNull FrameLayout frameTwo, @NonNull FrameLayout frameThree, @NonNull FrameLayout frameFour,
      @NonNull FrameLayout frameFive, @NonNull FrameLayout frameSix, @NonNull FrameLayout frameSeven,
      @NonNull FrameLayout frameEight, @NonNull ImageView imageOne, @NonNull ImageView imageTwo,
      @NonNull ImageView imageThree, @NonNull ImageView imageFour, @NonNull ImageView imageFive,
      @NonNull ImageView imageSix, @NonNull ImageView imageSeven, @NonNull ImageView imageEight,
      @NonNull ImageView imageNine, @NonNull ImageView imageTen, @NonNull ImageView imageEleven,
      @NonNull ImageView imageTwelve, @NonNull LinearLayout linearOne,
      @NonNull LinearLayout linearTwo, @NonNull LinearLayout linearThree,
      @NonNull LinearLayout linearFour, @NonNull MultiStateFrameLayout multiStateFrame,
      @NonNull RelativeLayout relativeOne, @NonNull RelativeLayout relativeTwo,
      @NonNull RelativeLayout relativeThree, @NonNull RelativeLayout relativeFour,
      @NonNull LinearLayout linearFive, @NonNull SeekBar seekBar, @NonNull SurfaceView surfaceView,
      @NonNull TextView textOne, @NonNull TextView textTwo, @NonNull TextView textThree,
      @NonNull TextView textEight, @NonNull TextView textFour, @NonNull TextView textFive,
      @NonNull TextView textSix, @NonNull TextView textSeven, @NonNull RelativeLayout relativeFive,
      @NonNull FrameLayout frameNine, @NonNull RelativeLayout relativeSix,
      @NonNull FrameLayout frameTen) {
    this.rootFrame = rootFrame;
    this.frameOne = frameOne;
    this.frameTwo = frameTwo;
    this.frameThree = frameThree;
    this.frameFour = frameFour;
    this.frameFive = frameFive;
    this.frameSix = frameSix;
    this.frameSeven = frameSeven;
    this.frameEight = frameEight;
    this.imageOne = imageOne;
    this.imageTwo = imageTwo;
    this.imageThree = imageThree;
    this.imageFour = imageFour;
    this.imageFive = imageFive;
    this.imageSix = imageSix;
    this.imageSeven = imageSeven;
    this.imageEight = imageEight;
    this.imageNine = imageNine;
    this.imageTen = imageTen;
    this.imageEleven = imageEleven;
    this.imageTwelve = imageTwelve;
    this.linearOne = linearOne;
    this.linearTwo = linearTwo;
    this.linearThree = linearThree;
    this.linearFour = linearFour;
    this.multiStateFrame = multiStateFrame;
    this.relativeOne = relativeOne;
    this.relativeTwo = relativeTwo;
    this.relativeThree = relativeThree;
    this.relativeFour = relativeFour;
    this.linearFive = linearFive;
    this.seekBar = seekBar;
    this.surfaceView = surfaceView;
    this.textOne = textOne;
    this.textTwo = textTwo;
    this.textThree = textThree;
    this.textEight = textEight;
    this.textFour = textFour;
    this.textFive = textFive;
    this.textSix = textSix;
    this.textSeven = textSeven;
    this.relativeFive = relativeFive;
    this.frameNine = frameNine;
    this.relativeSix = relativeSix;
    this.frameTen = frameTen;
  }

  /**
   * Returns the view that was passed to bind; after inflate, this is the newly inflated layout
   * root.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootFrame;
  }

  /**
   * Inflates without a parent, so no container exists to turn the root's layout_ attributes into
   * LayoutParams, and the caller must add the view to a container itself.
   */
  @NonNull
  public static ActivityVodPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation always passes attachToRoot as false, so the inflater returns the layout root rather
   * than parent, and a given parent only supplies LayoutParams. Attaching happens afterwards
   * through addView, which needs parent to be non-null whenever attachToParent is true.
   */
  @NonNull
  public static ActivityVodPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the returned view is the layout's own root, which is the view bind
    // must receive.
    View root = inflater.inflate(R.layout.p, parent, false);
    if (attachToParent) {
      // The view is added as a child of parent before bind runs, so it is already in the parent
      // while bind resolves its children.
      parent.addView(root);
    }
    // Any missing view makes bind throw, so inflate never returns a partly filled binding.
    return bind(root);
  }

  /**
   * Resolves each required id beneath rootView in a fixed sequence. The first lookup that returns
   * null leaves the labelled block with id still holding that view's id, and the code after the
   * block turns it into the message. For example, if R.id.y is found but R.id.r1 is not, the break
   * at the second check leaves id equal to R.id.r1, and the exception names that id. Only a full
   * pass through every lookup reaches the constructor call.
   */
  @NonNull
  public static ActivityVodPlayerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // findChildViewById searches the children of rootView, not rootView itself. Its result is
      // cast to the declared type on assignment, so a view with this id but of another class
      // throws ClassCastException instead of reaching the null check.
      id = R.id.y;
      FrameLayout frameOne = ViewBindings.findChildViewById(rootView, id);
      // A null result means no view with this id exists beneath the root; the break skips every
      // remaining lookup.
      if (frameOne == null) {
        break missingId;
      }

      // id is reassigned before every lookup. If a lookup were moved ahead of its assignment, a
      // failure there would report the previous view's id.
      id = R.id.r1;
      FrameLayout frameTwo = ViewBindings.findChildViewById(rootView, id);
      if (frameTwo == null) {
        break missingId;
      }

      id = R.id.s1;
      FrameLayout frameThree = ViewBindings.findChildViewById(rootView, id);
      if (frameThree == null) {
        break missingId;
      }

      id = R.id.t1;
      FrameLayout frameFour = ViewBindings.findChildViewById(rootView, id);
      if (frameFour == null) {
        break missingId;
      }

      id = R.id.C1;
      FrameLayout frameFive = ViewBindings.findChildViewById(rootView, id);
      if (frameFive == null) {
        break missingId;
      }

      id = R.id.K1;
      FrameLayout frameSix = ViewBindings.findChildViewById(rootView, id);
      if (frameSix == null) {
        break missingId;
      }

      id = R.id.b2;
      FrameLayout frameSeven = ViewBindings.findChildViewById(rootView, id);
      if (frameSeven == null) {
        break missingId;
      }

      // The root is taken by cast and needs no id or null check. A root that is not a FrameLayout
      // throws ClassCastException here, before the lookups that follow.
      FrameLayout frameEight = (FrameLayout) rootView;

      // The cast above sets no id, so id still holds R.id.b2 from the previous lookup until this
      // assignment.
      id = R.id.V2;
      ImageView imageOne = ViewBindings.findChildViewById(rootView, id);
      if (imageOne == null) {
        break missingId;
      }

      id = R.id.Z2;
      ImageView imageTwo = ViewBindings.findChildViewById(rootView, id);
      if (imageTwo == null) {
        break missingId;
      }

      id = R.id.a3;
      ImageView imageThree = ViewBindings.findChildViewById(rootView, id);
      if (imageThree == null) {
        break missingId;
      }

      id = R.id.b3;
      ImageView imageFour = ViewBindings.findChildViewById(rootView, id);
      if (imageFour == null) {
        break missingId;
      }

      id = R.id.c3;
      ImageView imageFive = ViewBindings.findChildViewById(rootView, id);
      if (imageFive == null) {
        break missingId;
      }

      id = R.id.d3;
      ImageView imageSix = ViewBindings.findChildViewById(rootView, id);
      if (imageSix == null) {
        break missingId;
      }

      id = R.id.e3;
      ImageView imageSeven = ViewBindings.findChildViewById(rootView, id);
      if (imageSeven == null) {
        break missingId;
      }

      id = R.id.F3;
      ImageView imageEight = ViewBindings.findChildViewById(rootView, id);
      if (imageEight == null) {
        break missingId;
      }

      id = R.id.G3;
      ImageView imageNine = ViewBindings.findChildViewById(rootView, id);
      if (imageNine == null) {
        break missingId;
      }

      id = R.id.H3;
      ImageView imageTen = ViewBindings.findChildViewById(rootView, id);
      if (imageTen == null) {
        break missingId;
      }

      id = R.id.M3;
      ImageView imageEleven = ViewBindings.findChildViewById(rootView, id);
      if (imageEleven == null) {
        break missingId;
      }

      id = R.id.P3;
      ImageView imageTwelve = ViewBindings.findChildViewById(rootView, id);
      if (imageTwelve == null) {
        break missingId;
      }

      id = R.id.L4;
      LinearLayout linearOne = ViewBindings.findChildViewById(rootView, id);
      if (linearOne == null) {
        break missingId;
      }

      id = R.id.M4;
      LinearLayout linearTwo = ViewBindings.findChildViewById(rootView, id);
      if (linearTwo == null) {
        break missingId;
      }

      id = R.id.R4;
      LinearLayout linearThree = ViewBindings.findChildViewById(rootView, id);
      if (linearThree == null) {
        break missingId;
      }

      id = R.id.x5;
      LinearLayout linearFour = ViewBindings.findChildViewById(rootView, id);
      if (linearFour == null) {
        break missingId;
      }

      id = R.id.W5;
      // Resolved like the other views; the generic lookup takes its type, MultiStateFrameLayout,
      // from this declaration.
      MultiStateFrameLayout multiStateFrame = ViewBindings.findChildViewById(rootView, id);
      if (multiStateFrame == null) {
        break missingId;
      }

      id = R.id.K7;
      RelativeLayout relativeOne = ViewBindings.findChildViewById(rootView, id);
      if (relativeOne == null) {
        break missingId;
      }

      id = R.id.L7;
      RelativeLayout relativeTwo = ViewBindings.findChildViewById(rootView, id);
      if (relativeTwo == null) {
        break missingId;
      }

      id = R.id.S7;
      RelativeLayout relativeThree = ViewBindings.findChildViewById(rootView, id);
      if (relativeThree == null) {
        break missingId;
      }

      id = R.id.T7;
      RelativeLayout relativeFour = ViewBindings.findChildViewById(rootView, id);
      if (relativeFour == null) {
        break missingId;
      }

      id = R.id.V7;
      LinearLayout linearFive = ViewBindings.findChildViewById(rootView, id);
      if (linearFive == null) {
        break missingId;
      }

      id = R.id.c8;
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.p8;
      SurfaceView surfaceView = ViewBindings.findChildViewById(rootView, id);
      if (surfaceView == null) {
        break missingId;
      }

      id = R.id.I9;
      TextView textOne = ViewBindings.findChildViewById(rootView, id);
      if (textOne == null) {
        break missingId;
      }

      id = R.id.J9;
      TextView textTwo = ViewBindings.findChildViewById(rootView, id);
      if (textTwo == null) {
        break missingId;
      }

      id = R.id.K9;
      TextView textThree = ViewBindings.findChildViewById(rootView, id);
      if (textThree == null) {
        break missingId;
      }

      // textEight is looked up here, between textThree and textFour, and the constructor's
      // parameter list follows the same order.
      id = R.id.U9;
      TextView textEight = ViewBindings.findChildViewById(rootView, id);
      if (textEight == null) {
        break missingId;
      }

      id = R.id.Pa;
      TextView textFour = ViewBindings.findChildViewById(rootView, id);
      if (textFour == null) {
        break missingId;
      }

      id = R.id.Ua;
      TextView textFive = ViewBindings.findChildViewById(rootView, id);
      if (textFive == null) {
        break missingId;
      }

      id = R.id.fb;
      TextView textSix = ViewBindings.findChildViewById(rootView, id);
      if (textSix == null) {
        break missingId;
      }

      id = R.id.ub;
      TextView textSeven = ViewBindings.findChildViewById(rootView, id);
      if (textSeven == null) {
        break missingId;
      }

      id = R.id.jc;
      RelativeLayout relativeFive = ViewBindings.findChildViewById(rootView, id);
      if (relativeFive == null) {
        break missingId;
      }

      id = R.id.kc;
      FrameLayout frameNine = ViewBindings.findChildViewById(rootView, id);
      if (frameNine == null) {
        break missingId;
      }

      id = R.id.lc;
      RelativeLayout relativeSix = ViewBindings.findChildViewById(rootView, id);
      if (relativeSix == null) {
        break missingId;
      }

      id = R.id.rc;
      // This is the last lookup; passing its check means every required view was found.
      FrameLayout frameTen = ViewBindings.findChildViewById(rootView, id);
      if (frameTen == null) {
        break missingId;
      }

      // rootView is cast a second time for rootFrame, so rootFrame and frameEight end up as the
      // same FrameLayout.
      return new ActivityVodPlayerBinding((FrameLayout) rootView, frameOne, frameTwo, frameThree,
          frameFour, frameFive, frameSix, frameSeven, frameEight, imageOne, imageTwo, imageThree,
          imageFour, imageFive, imageSix, imageSeven, imageEight, imageNine, imageTen, imageEleven,
          imageTwelve, linearOne, linearTwo, linearThree, linearFour, multiStateFrame, relativeOne,
          relativeTwo, relativeThree, relativeFour, linearFive, seekBar, surfaceView, textOne,
          textTwo, textThree, textEight, textFour, textFive, textSix, textSeven, relativeFive,
          frameNine, relativeSix, frameTen);
    }
    // Only a break reaches this point, so id holds the id of the lookup that failed.
    // getResourceName turns it into the full package:type/entry name, and it throws
    // Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as an unchecked NullPointerException, so neither bind nor the inflate methods declare
    // a checked exception, and the caller still gets the missing id in the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
