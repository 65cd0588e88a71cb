/*
 * Displays the intro_sd1_fragment layout and starts its intro animation by itself 200 ms after the
 * view is created. slideAnimation hides seven icons and spins rt_img half a turn. It then walks a
 * chain in which each animation's end listener makes the next icon visible and starts that icon's
 * scale, and it also starts an endless fade on the explore text. The icon order is fixed by which
 * animation each listener starts, not by the order the animations are built. onDestroyView cancels
 * the fade so it stops driving the destroyed view.
 */
package com.elrodex.ielts.IntroFragment;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.elrodex.ielts.R;

public class SlideOneFragment extends Fragment {

  private RelativeLayout sd1Frame ;
  private View rootView;
  /**
   * Endless alpha animator on txtExplore, created in slideAnimation and cancelled in
   * onDestroyView.
   */
  private ObjectAnimator animator;
  /**
   * Static, so all instances of this fragment share one handler and one queue of pending posts.
   */
  private static Handler handler =  new Handler();

  public static final SlideOneFragment newInstance() {

     return  new SlideOneFragment();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      rootView = inflater.inflate(R.layout.intro_sd1_fragment, container, false);
      sd1Frame  = rootView.findViewById(R.id.sd1_frame);

      // Clears every pending post on the shared handler, so if views are created twice within 200
      // ms only the latest slideAnimation run stays queued.
      handler.removeCallbacksAndMessages(null);
      // Runs after onCreateView has returned the view. Worked timing: pte_icon appears at 400 ms
      // (200 delay plus 200 rotation), each later icon appears 300 ms after the one before, and
      // pte_make's scale ends at 2500 ms.
      handler.postDelayed(new Runnable() {
          @Override
          public void run() {
              slideAnimation();
          }
      }, 200);
      return rootView;
  }

  @Override
  public void onDestroyView() {
      super.onDestroyView();
      // Null when slideAnimation has not created the animator or it was already cancelled.
      if (animator != null) {
          // An INFINITE repeat never ends on its own, so without this cancel it would keep
          // updating the text's alpha after the view is destroyed.
          animator.cancel();
          animator = null;
      }
  }


     public void slideAnimation()
     {
      try {


          final ImageView pteIcon = (ImageView) sd1Frame.findViewById(R.id.pte_icon);
          pteIcon.setVisibility(View.INVISIBLE);
          final ImageView pteSq = (ImageView) sd1Frame.findViewById(R.id.pte_sq);
          pteSq.setVisibility(View.INVISIBLE);
          final ImageView pteScore = (ImageView) sd1Frame.findViewById(R.id.pte_score);
          pteScore.setVisibility(View.INVISIBLE);
          final ImageView ptePolicy = (ImageView) sd1Frame.findViewById(R.id.pte_policy);
          ptePolicy.setVisibility(View.INVISIBLE);
          final ImageView pteMake = (ImageView) sd1Frame.findViewById(R.id.pte_make);
          pteMake.setVisibility(View.INVISIBLE);
          final ImageView pteTel = (ImageView) sd1Frame.findViewById(R.id.pte_tel);
          pteTel.setVisibility(View.INVISIBLE);
          final ImageView pteCosh = (ImageView) sd1Frame.findViewById(R.id.pte_cosh);
          pteCosh.setVisibility(View.INVISIBLE);
          // Left visible, unlike the seven icons, and given the opening 180-degree, 200 ms spin
          // about its centre.
          final ImageView rtImg = (ImageView) sd1Frame.findViewById(R.id.rt_img);


          // Its end starts the icon chain through the listener below.
          final RotateAnimation rotateAnimation = new RotateAnimation(0f, 180, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
          rotateAnimation.setInterpolator(new LinearInterpolator());
          rotateAnimation.setDuration(200);
          rtImg.startAnimation(rotateAnimation);


          // Animation names don't match their views: this one plays on pte_icon, and each later
          // one plays on the view that the previous listener reveals.
          final ScaleAnimation pteSqAnim = new ScaleAnimation(0f, 1f, 0f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
          pteSqAnim.setInterpolator(new LinearInterpolator());
          pteSqAnim.setDuration(300);

          final ScaleAnimation pteCoshAnim = new ScaleAnimation(0f, 1f, 0f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
          pteCoshAnim.setInterpolator(new LinearInterpolator());
          pteCoshAnim.setDuration(300);

          final ScaleAnimation ptePolicyAnim = new ScaleAnimation(0f, 1f, 0f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
          ptePolicyAnim.setInterpolator(new LinearInterpolator());
          ptePolicyAnim.setDuration(300);

          final ScaleAnimation pteScoreAnim = new ScaleAnimation(0f, 1f, 0f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
          pteScoreAnim.setInterpolator(new LinearInterpolator());
          pteScoreAnim.setDuration(300);

          final ScaleAnimation pteTelAnim = new ScaleAnimation(0f, 1f, 0f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
          pteTelAnim.setInterpolator(new LinearInterpolator());
          pteTelAnim.setDuration(300);

          final ScaleAnimation pteMakeAnim = new ScaleAnimation(0f, 1f, 0f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
          pteMakeAnim.setInterpolator(new LinearInterpolator());
          pteMakeAnim.setDuration(300);

          // Plays on pte_make and has no listener, so it closes the chain.
          final ScaleAnimation pteAfterMakeAnim = new ScaleAnimation(0f, 1f, 0f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
          pteAfterMakeAnim.setInterpolator(new LinearInterpolator());
          pteAfterMakeAnim.setDuration(300);

          rotateAnimation.setAnimationListener(new Animation.AnimationListener() {
              @Override
              public void onAnimationStart(Animation arg0) {

              }

              @Override
              public void onAnimationRepeat(Animation arg0) {
              }

              @Override
              public void onAnimationEnd(Animation arg0) {
                  // Only this first step guards itself; an exception here is printed and the chain
                  // stops, leaving later icons hidden.
                  try {
                      pteIcon.setVisibility(View.VISIBLE);
                      pteIcon.startAnimation(pteSqAnim);
                  }catch (Exception ex)
                  {
                    ex.printStackTrace();
                  }
              }
          });


          pteSqAnim.setAnimationListener(new Animation.AnimationListener() {
              @Override
              public void onAnimationStart(Animation animation) {

              }

              @Override
              public void onAnimationEnd(Animation animation) {

                  // Order from here is pte_sq, pte_cosh, pte_policy, pte_score, pte_tel, pte_make,
                  // each shown 300 ms after the previous one.
                  pteSq.setVisibility(View.VISIBLE);
                  pteSq.startAnimation(pteCoshAnim);


              }

              @Override
              public void onAnimationRepeat(Animation animation) {

              }
          });

          pteCoshAnim.setAnimationListener(new Animation.AnimationListener() {
              @Override
              public void onAnimationStart(Animation animation) {

              }

              @Override
              public void onAnimationEnd(Animation animation) {

                  pteCosh.setVisibility(View.VISIBLE);
                  pteCosh.startAnimation(ptePolicyAnim);
              }

              @Override
              public void onAnimationRepeat(Animation animation) {

              }
          });


          ptePolicyAnim.setAnimationListener(new Animation.AnimationListener() {
              @Override
              public void onAnimationStart(Animation animation) {

              }

              @Override
              public void onAnimationEnd(Animation animation) {

                  ptePolicy.setVisibility(View.VISIBLE);
                  ptePolicy.startAnimation(pteScoreAnim);

              }

              @Override
              public void onAnimationRepeat(Animation animation) {

              }
          });

          pteScoreAnim.setAnimationListener(new Animation.AnimationListener() {
              @Override
              public void onAnimationStart(Animation animation) {

              }

              @Override
              public void onAnimationEnd(Animation animation) {
                  pteScore.setVisibility(View.VISIBLE);
                  pteScore.startAnimation(pteTelAnim);

              }

              @Override
              public void onAnimationRepeat(Animation animation) {

              }
          });

          pteTelAnim.setAnimationListener(new Animation.AnimationListener() {
              @Override
              public void onAnimationStart(Animation animation) {

              }

              @Override
              public void onAnimationEnd(Animation animation) {
                  pteTel.setVisibility(View.VISIBLE);
                  pteTel.startAnimation(pteMakeAnim);
              }

              @Override
              public void onAnimationRepeat(Animation animation) {

              }
          });


          pteMakeAnim.setAnimationListener(new Animation.AnimationListener() {
              @Override
              public void onAnimationStart(Animation animation) {

              }

              @Override
              public void onAnimationEnd(Animation animation) {
                  pteMake.setVisibility(View.VISIBLE);
                  pteMake.startAnimation(pteAfterMakeAnim);

              }

              @Override
              public void onAnimationRepeat(Animation animation) {

              }
          });


          // Looked up from rootView, not sd1Frame, so this text may lie outside the frame.
          TextView txtExplore = (TextView)rootView.findViewById(R.id.txtExplore);

          // ObjectAnimator turns the name Alpha into the setAlpha setter. The text fades from 1 to
          // 0 over 500 ms, then REVERSE plays 0 to 1, giving a 1-second fade cycle that repeats
          // until cancelled.
          animator = ObjectAnimator.ofFloat(txtExplore, "Alpha", 1f,0f);
          animator.setRepeatMode(ValueAnimator.REVERSE);
          animator.setRepeatCount(ValueAnimator.INFINITE);
          animator.setDuration(500);
          animator.start();

      }catch (Exception ex)
      {
          // Any failure during setup lands here and skips the remaining steps, so icons hidden
          // before it stay hidden, and no fade starts if the failure comes before the animator is
          // built.
          ex.printStackTrace();
      }
       }


}
