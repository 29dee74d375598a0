/*
 * Wraps the inflated player layout so callers reach its child views through typed final fields
 * instead of repeated id lookups. Both inflate overloads inflate R.layout.activity_amazon_player
 * and hand the root to bind. bind looks up every child by id in a fixed order, casts the root to
 * FrameLayout and passes all views to the private constructor. Nothing but bind builds an
 * instance, so a binding exists only when every required view was found. The instance holds no
 * other state, and the views stay owned by the inflated hierarchy.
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalviren.carbon.R;
import com.google.android.flexbox.FlexboxLayout;
import com.drarerex.frame.view.helper.MultiStateFrameLayout;

/**
 * All fields are final and assigned once in the constructor, so a binding keeps referring to the
 * views it was bound to; getting views of a new hierarchy means calling inflate or bind again.
 */
public final class ActivityAmazonPlayerBinding implements ViewBinding {
  /**
   * The layout's top-level view, kept private and exposed through getRoot; bind stores the same
   * object in frameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout focusSink;

  @NonNull
  public final FlexboxLayout badgesFlex;

  @NonNull
  public final FrameLayout btnMic;

  @NonNull
  public final FrameLayout btnCamera;

  @NonNull
  public final FrameLayout btnNip;

  @NonNull
  public final FrameLayout btnWhisper;

  @NonNull
  public final FrameLayout btnVariations;

  @NonNull
  public final FrameLayout micBtn;

  @NonNull
  public final FrameLayout camBtn;

  /**
   * Not looked up by id: bind casts the root itself into this field, so it is the same object
   * getRoot returns and can never cause a missing-view error.
   */
  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final FrameLayout contentBackdrop;

  @NonNull
  public final FrameLayout frameC;

  @NonNull
  public final ImageView btnPlay;

  @NonNull
  public final ImageView btnPause;

  @NonNull
  public final ImageView btnNext;

  @NonNull
  public final ImageView btnPrev;

  @NonNull
  public final ImageView btnShuffle;

  @NonNull
  public final ImageView btnRepeat;

  @NonNull
  public final ImageView artCover;

  @NonNull
  public final ImageView secArt;

  @NonNull
  public final ImageView btnVarEl;

  @NonNull
  public final ImageView thumbWrap;

  @NonNull
  public final ImageView channelLogoWrap;

  @NonNull
  public final ImageView tvsBlur;

  @NonNull
  public final LinearLayout controlsRow;

  @NonNull
  public final LinearLayout progressRow;

  @NonNull
  public final LinearLayout transportRow;

  @NonNull
  public final LinearLayout thumbRow;

  @NonNull
  public final LinearLayout variationsRow;

  /**
   * Declared with an imported helper view class, so the view with id mini_prog_rotate must be that
   * class or a subclass for bind to succeed.
   */
  @NonNull
  public final MultiStateFrameLayout miniProgRotate;

  @NonNull
  public final RelativeLayout errorOverlay;

  @NonNull
  public final RelativeLayout loadingRing;

  @NonNull
  public final RelativeLayout channelBadge;

  @NonNull
  public final RelativeLayout loadingMini;

  @NonNull
  public final SurfaceView glassPlayer;

  @NonNull
  public final TextView playerHudTitle;

  @NonNull
  public final TextView playerHudSubtitle;

  @NonNull
  public final TextView playerHudBody;

  @NonNull
  public final TextView playerHudVolume;

  @NonNull
  public final TextView errorDescription;

  @NonNull
  public final TextView txtCh;

  @NonNull
  public final TextView audioBadgeText;

  @NonNull
  public final TextView qualityBadgeText;

  @NonNull
  public final TextView liveDot;

  @NonNull
  public final TextView miniLogoTxt;

  @NonNull
  public final TextView errorTitle;

  @NonNull
  public final TextView countdownText;

  @NonNull
  public final TextView loadingText;

  @NonNull
  public final FrameLayout rippleA;

  @NonNull
  public final RelativeLayout rippleObj;

  @NonNull
  public final FrameLayout rippleB;

  @NonNull
  public final RelativeLayout rippleObjB;

  @NonNull
  public final FrameLayout rippleRings;

  /**
   * Private, so bind is the only way to get an instance. Parameters are positional and many share
   * a type, so reordering this list or bind's argument list would still compile while wiring the
   * wrong views to fields.
   */
  private ActivityAmazonPlayerBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout focusSink, @NonNull FlexboxLayout badgesFlex,
      @NonNull FrameLayout btnMic, @NonNull FrameLayout btnCamera, @NonNull FrameLayout btnNip,
      @NonNull FrameLayout btnWhisper, @NonNull FrameLayout btnVariations,
      @NonNull FrameLayout micBtn, @NonNull FrameLayout camBtn, @NonNull FrameLayout frameLayout,
      @NonNull FrameLayout contentBackdrop, @NonNull FrameLayout frameC, @NonNull ImageView btnPlay,
      @NonNull ImageView btnPause, @NonNull ImageView btnNext, @NonNull ImageView btnPrev,
      @NonNull ImageView btnShuffle, @NonNull ImageView btnRepeat, @NonNull ImageView artCover,
      @NonNull ImageView secArt, @NonNull ImageView btnVarEl, @NonNull ImageView thumbWrap,
      @NonNull ImageView channelLogoWrap, @NonNull ImageView tvsBlur,
      @NonNull LinearLayout controlsRow,
      @NonNull LinearLayout progressRow, @NonNull LinearLayout transportRow,
      @NonNull LinearLayout thumbRow, @NonNull LinearLayout variationsRow,
      @NonNull MultiStateFrameLayout miniProgRotate, @NonNull RelativeLayout errorOverlay,
      @NonNull RelativeLayout loadingRing, @NonNull RelativeLayout channelBadge,
      @NonNull RelativeLayout loadingMini, @NonNull SurfaceView glassPlayer,
      @NonNull TextView playerHudTitle, @NonNull TextView playerHudSubtitle,
      @NonNull TextView playerHudBody, @NonNull TextView playerHudVolume,
      @NonNull TextView errorDescription, @NonNull TextView txtCh, @NonNull TextView audioBadgeText,
      @NonNull TextView qualityBadgeText, @NonNull TextView liveDot,
      @NonNull TextView miniLogoTxt, @NonNull TextView errorTitle,
      @NonNull TextView countdownText, @NonNull TextView loadingText,
      @NonNull FrameLayout rippleA, @NonNull RelativeLayout rippleObj,
      @NonNull FrameLayout rippleB, @NonNull RelativeLayout rippleObjB,
      @NonNull FrameLayout rippleRings) {
    // Plain assignment with no checks; the non-null contract depends on bind having already
    // rejected every null lookup.
    this.rootView = rootView;
    this.focusSink = focusSink;
    this.badgesFlex = badgesFlex;
    this.btnMic = btnMic;
    this.btnCamera = btnCamera;
    this.btnNip = btnNip;
    this.btnWhisper = btnWhisper;
    this.btnVariations = btnVariations;
    this.micBtn = micBtn;
    this.camBtn = camBtn;
    this.frameLayout = frameLayout;
    this.contentBackdrop = contentBackdrop;
    this.frameC = frameC;
    this.btnPlay = btnPlay;
    this.btnPause = btnPause;
    this.btnNext = btnNext;
    this.btnPrev = btnPrev;
    this.btnShuffle = btnShuffle;
    this.btnRepeat = btnRepeat;
    this.artCover = artCover;
    this.secArt = secArt;
    this.btnVarEl = btnVarEl;
    this.thumbWrap = thumbWrap;
    this.channelLogoWrap = channelLogoWrap;
    this.tvsBlur = tvsBlur;
    this.controlsRow = controlsRow;
    this.progressRow = progressRow;
    this.transportRow = transportRow;
    this.thumbRow = thumbRow;
    this.variationsRow = variationsRow;
    this.miniProgRotate = miniProgRotate;
    this.errorOverlay = errorOverlay;
    this.loadingRing = loadingRing;
    this.channelBadge = channelBadge;
    this.loadingMini = loadingMini;
    this.glassPlayer = glassPlayer;
    this.playerHudTitle = playerHudTitle;
    this.playerHudSubtitle = playerHudSubtitle;
    this.playerHudBody = playerHudBody;
    this.playerHudVolume = playerHudVolume;
    this.errorDescription = errorDescription;
    this.txtCh = txtCh;
    this.audioBadgeText = audioBadgeText;
    this.qualityBadgeText = qualityBadgeText;
    this.liveDot = liveDot;
    this.miniLogoTxt = miniLogoTxt;
    this.errorTitle = errorTitle;
    this.countdownText = countdownText;
    this.loadingText = loadingText;
    this.rippleA = rippleA;
    this.rippleObj = rippleObj;
    this.rippleB = rippleB;
    this.rippleObjB = rippleObjB;
    this.rippleRings = rippleRings;
  }

  /**
   * Returns the root passed to bind, whether it came from inflate or from a caller-supplied view.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the returned root is detached and its layout
   * attributes get no parent-based layout params until the caller adds it to a container.
   */
  @NonNull
  public static ActivityAmazonPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null because the root is added with addView;
   * when false, parent may be null and only affects inflation.
   */
  @NonNull
  public static ActivityAmazonPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach: with true it would return parent instead of the
    // layout root, and bind would search and cast the wrong view. Passing parent still lets it
    // build layout params for the root.
    View root = inflater.inflate(R.layout.activity_amazon_player, parent, false);
    if (attachToParent) {
      // Attaching happens before bind, so the root already sits in parent when the lookups run; if
      // bind then throws, the root stays added to parent.
      parent.addView(root);
    }
    // Any missing child makes bind throw, so both inflate overloads either return a complete
    // binding or throw, never a partial one.
    return bind(root);
  }

  /**
   * Builds a binding over an existing hierarchy whose root must be a FrameLayout containing every
   * required id. Lookups run one at a time and stop at the first null, so only one missing view is
   * reported even when several are absent.
   */
  @NonNull
  public static ActivityAmazonPlayerBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that the first missing view can be reported by name.
    int id;
    // The block's only normal exit is the return at its end; every break skips that return and
    // falls through to the error path with id still holding the id of the failed lookup.
    missingId: {
      // The order of these assignments decides which id is reported first; when a later lookup
      // fails, the views already found are discarded.
      id = R.id.focus_sink;
      FrameLayout focusSink = ViewBindings.findChildViewById(rootView, id);
      if (focusSink == null) {
        break missingId;
      }

      id = R.id.badges_flex;
      FlexboxLayout badgesFlex = ViewBindings.findChildViewById(rootView, id);
      if (badgesFlex == null) {
        break missingId;
      }

      id = R.id.btn_mic;
      FrameLayout btnMic = ViewBindings.findChildViewById(rootView, id);
      if (btnMic == null) {
        break missingId;
      }

      id = R.id.btn_camera;
      FrameLayout btnCamera = ViewBindings.findChildViewById(rootView, id);
      if (btnCamera == null) {
        break missingId;
      }

      id = R.id.btn_nip;
      FrameLayout btnNip = ViewBindings.findChildViewById(rootView, id);
      if (btnNip == null) {
        break missingId;
      }

      id = R.id.btn_whisper;
      FrameLayout btnWhisper = ViewBindings.findChildViewById(rootView, id);
      if (btnWhisper == null) {
        break missingId;
      }

      id = R.id.btn_variations;
      FrameLayout btnVariations = ViewBindings.findChildViewById(rootView, id);
      if (btnVariations == null) {
        break missingId;
      }

      id = R.id.mic_btn;
      FrameLayout micBtn = ViewBindings.findChildViewById(rootView, id);
      if (micBtn == null) {
        break missingId;
      }

      id = R.id.cam_btn;
      FrameLayout camBtn = ViewBindings.findChildViewById(rootView, id);
      if (camBtn == null) {
        break missingId;
      }

      // The root is cast here rather than looked up, so a root that is not a FrameLayout throws
      // ClassCastException at this point, after the first nine lookups succeed and before the rest
      // run.
      FrameLayout frameLayout = (FrameLayout) rootView;

      id = R.id.content_backdrop;
      FrameLayout contentBackdrop = ViewBindings.findChildViewById(rootView, id);
      if (contentBackdrop == null) {
        break missingId;
      }

      id = R.id.frame_c;
      FrameLayout frameC = ViewBindings.findChildViewById(rootView, id);
      if (frameC == null) {
        break missingId;
      }

      id = R.id.btn_play;
      ImageView btnPlay = ViewBindings.findChildViewById(rootView, id);
      if (btnPlay == null) {
        break missingId;
      }

      id = R.id.btn_pause;
      ImageView btnPause = ViewBindings.findChildViewById(rootView, id);
      if (btnPause == null) {
        break missingId;
      }

      id = R.id.btn_next;
      ImageView btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btn_prev;
      ImageView btnPrev = ViewBindings.findChildViewById(rootView, id);
      if (btnPrev == null) {
        break missingId;
      }

      id = R.id.btn_shuffle;
      ImageView btnShuffle = ViewBindings.findChildViewById(rootView, id);
      if (btnShuffle == null) {
        break missingId;
      }

      id = R.id.btn_repeat;
      ImageView btnRepeat = ViewBindings.findChildViewById(rootView, id);
      if (btnRepeat == null) {
        break missingId;
      }

      id = R.id.art_cover;
      ImageView artCover = ViewBindings.findChildViewById(rootView, id);
      if (artCover == null) {
        break missingId;
      }

      id = R.id.sec_art;
      ImageView secArt = ViewBindings.findChildViewById(rootView, id);
      if (secArt == null) {
        break missingId;
      }

      id = R.id.btn_var_el;
      ImageView btnVarEl = ViewBindings.findChildViewById(rootView, id);
      if (btnVarEl == null) {
        break missingId;
      }

      id = R.id.thumb_wrap;
      ImageView thumbWrap = ViewBindings.findChildViewById(rootView, id);
      if (thumbWrap == null) {
        break missingId;
      }

      id = R.id.channel_logo_wrap;
      ImageView channelLogoWrap = ViewBindings.findChildViewById(rootView, id);
      if (channelLogoWrap == null) {
        break missingId;
      }

      id = R.id.tvs_blur;
      ImageView tvsBlur = ViewBindings.findChildViewById(rootView, id);
      if (tvsBlur == null) {
        break missingId;
      }

      id = R.id.controls_row;
      LinearLayout controlsRow = ViewBindings.findChildViewById(rootView, id);
      if (controlsRow == null) {
        break missingId;
      }

      id = R.id.progress_row;
      LinearLayout progressRow = ViewBindings.findChildViewById(rootView, id);
      if (progressRow == null) {
        break missingId;
      }

      id = R.id.transport_row;
      LinearLayout transportRow = ViewBindings.findChildViewById(rootView, id);
      if (transportRow == null) {
        break missingId;
      }

      id = R.id.thumb_row;
      LinearLayout thumbRow = ViewBindings.findChildViewById(rootView, id);
      if (thumbRow == null) {
        break missingId;
      }

      id = R.id.variations_row;
      LinearLayout variationsRow = ViewBindings.findChildViewById(rootView, id);
      if (variationsRow == null) {
        break missingId;
      }

      // findChildViewById is generic, so the cast to the declared type happens on assignment: a
      // view that exists but has another class throws ClassCastException here instead of taking
      // the break path.
      id = R.id.mini_prog_rotate;
      MultiStateFrameLayout miniProgRotate = ViewBindings.findChildViewById(rootView, id);
      if (miniProgRotate == null) {
        break missingId;
      }

      id = R.id.error_overlay;
      RelativeLayout errorOverlay = ViewBindings.findChildViewById(rootView, id);
      if (errorOverlay == null) {
        break missingId;
      }

      id = R.id.loading_ring;
      RelativeLayout loadingRing = ViewBindings.findChildViewById(rootView, id);
      if (loadingRing == null) {
        break missingId;
      }

      id = R.id.channel_badge;
      RelativeLayout channelBadge = ViewBindings.findChildViewById(rootView, id);
      if (channelBadge == null) {
        break missingId;
      }

      id = R.id.loading_mini;
      RelativeLayout loadingMini = ViewBindings.findChildViewById(rootView, id);
      if (loadingMini == null) {
        break missingId;
      }

      id = R.id.glass_player;
      SurfaceView glassPlayer = ViewBindings.findChildViewById(rootView, id);
      if (glassPlayer == null) {
        break missingId;
      }

      id = R.id.player_hud_title;
      TextView playerHudTitle = ViewBindings.findChildViewById(rootView, id);
      if (playerHudTitle == null) {
        break missingId;
      }

      id = R.id.player_hud_subtitle;
      TextView playerHudSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (playerHudSubtitle == null) {
        break missingId;
      }

      id = R.id.player_hud_body;
      TextView playerHudBody = ViewBindings.findChildViewById(rootView, id);
      if (playerHudBody == null) {
        break missingId;
      }

      id = R.id.player_hud_volume;
      TextView playerHudVolume = ViewBindings.findChildViewById(rootView, id);
      if (playerHudVolume == null) {
        break missingId;
      }

      id = R.id.error_description;
      TextView errorDescription = ViewBindings.findChildViewById(rootView, id);
      if (errorDescription == null) {
        break missingId;
      }

      id = R.id.txt_ch;
      TextView txtCh = ViewBindings.findChildViewById(rootView, id);
      if (txtCh == null) {
        break missingId;
      }

      id = R.id.audio_badge_text;
      TextView audioBadgeText = ViewBindings.findChildViewById(rootView, id);
      if (audioBadgeText == null) {
        break missingId;
      }

      id = R.id.quality_badge_text;
      TextView qualityBadgeText = ViewBindings.findChildViewById(rootView, id);
      if (qualityBadgeText == null) {
        break missingId;
      }

      id = R.id.live_dot;
      TextView liveDot = ViewBindings.findChildViewById(rootView, id);
      if (liveDot == null) {
        break missingId;
      }

      id = R.id.mini_logo_txt;
      TextView miniLogoTxt = ViewBindings.findChildViewById(rootView, id);
      if (miniLogoTxt == null) {
        break missingId;
      }

      id = R.id.error_title;
      TextView errorTitle = ViewBindings.findChildViewById(rootView, id);
      if (errorTitle == null) {
        break missingId;
      }

      id = R.id.countdown_text;
      TextView countdownText = ViewBindings.findChildViewById(rootView, id);
      if (countdownText == null) {
        break missingId;
      }

      id = R.id.loading_text;
      TextView loadingText = ViewBindings.findChildViewById(rootView, id);
      if (loadingText == null) {
        break missingId;
      }

      id = R.id.ripple_a;
      FrameLayout rippleA = ViewBindings.findChildViewById(rootView, id);
      if (rippleA == null) {
        break missingId;
      }

      id = R.id.ripple_obj;
      RelativeLayout rippleObj = ViewBindings.findChildViewById(rootView, id);
      if (rippleObj == null) {
        break missingId;
      }

      id = R.id.ripple_b;
      FrameLayout rippleB = ViewBindings.findChildViewById(rootView, id);
      if (rippleB == null) {
        break missingId;
      }

      id = R.id.ripple_obj_b;
      RelativeLayout rippleObjB = ViewBindings.findChildViewById(rootView, id);
      if (rippleObjB == null) {
        break missingId;
      }

      // Last lookup; getting past it means all 52 ids were found, so control reaches the return.
      id = R.id.ripple_rings;
      FrameLayout rippleRings = ViewBindings.findChildViewById(rootView, id);
      if (rippleRings == null) {
        break missingId;
      }

      // The root goes in both as rootView and, through frameLayout, as a public field, so the two
      // refer to one object; the argument order must match the constructor's parameter list
      // exactly.
      return new ActivityAmazonPlayerBinding((FrameLayout) rootView, focusSink, badgesFlex,
          btnMic, btnCamera, btnNip, btnWhisper, btnVariations, micBtn, camBtn, frameLayout,
          contentBackdrop, frameC, btnPlay, btnPause, btnNext, btnPrev, btnShuffle, btnRepeat,
          artCover, secArt, btnVarEl, thumbWrap, channelLogoWrap, tvsBlur, controlsRow,
          progressRow, transportRow, thumbRow, variationsRow, miniProgRotate, errorOverlay,
          loadingRing, channelBadge, loadingMini, glassPlayer, playerHudTitle, playerHudSubtitle,
          playerHudBody, playerHudVolume, errorDescription, txtCh, audioBadgeText,
          qualityBadgeText, liveDot, miniLogoTxt, errorTitle, countdownText, loadingText,
          rippleA, rippleObj, rippleB, rippleObjB, rippleRings);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full name of the
    // form package:type/entry. For example, if btn_pause is absent, the lookups through btn_play
    // succeed, the break leaves id equal to R.id.btn_pause, and the message ends in id/btn_pause.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers that want to handle a missing view must catch NullPointerException; the message
    // carries the resource name of the first absent id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
