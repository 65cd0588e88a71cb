/*
 * Displays the intro_sd3_fragment layout and, when slideThreeAnimation is called after
 * onCreateView, plays a two-stage reveal in its sd2_frame. The mk image slides up through slid_up.
 * Only when that slide ends do the hidden wr image and text appear, the image growing from its
 * centre over 500 ms while the text plays slid_into_up.
 */
package com.elrodex.ielts.IntroFragment;

import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.elrodex.ielts.R;

public class SlideThreeFragment extends Fragment {

  private LinearLayout sd2Frame ;
  private View rootView;
  private static Handler handler =  new Handler();

  public static final SlideThreeFragment newInstance() {

     return  new SlideThreeFragment();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      rootView = inflater.inflate(R.layout.intro_sd3_fragment, container, false);
      // Read by slideThreeAnimation; a call before this assignment throws a NullPointerException
      // that its catch does not handle.
      sd2Frame  = rootView.findViewById(R.id.sd2_frame);


      return rootView;
  }


    public void slideThreeAnimation()
    {
       try {


           final ImageView wrImg = (ImageView) sd2Frame.findViewById(R.id.wr_img);
           final ImageView wrTxt = (ImageView) sd2Frame.findViewById(R.id.wr_txt);
           // Hidden so the wr pair stays out of sight until the mk slide ends.
           wrImg.setVisibility(View.INVISIBLE);
           wrTxt.setVisibility(View.INVISIBLE);

           final ImageView mkImg = (ImageView) sd2Frame.findViewById(R.id.mk_img);
           mkImg.setVisibility(View.INVISIBLE);
           final Animation slid_up = AnimationUtils.loadAnimation(getActivity(), R.anim.slid_up);

           mkImg.setVisibility(View.VISIBLE);
           mkImg.startAnimation(slid_up);

           // Scales from zero to full size about the view's centre, linearly over 500 ms.
           final ScaleAnimation scaleAnimation = new ScaleAnimation(0f, 1f, 0f, 1f, Animation.RELATIVE_TO_SELF,0.5f,Animation.RELATIVE_TO_SELF,0.5f);
           scaleAnimation.setInterpolator(new LinearInterpolator());
           scaleAnimation.setDuration(500);

           final Animation slid_into_up = AnimationUtils.loadAnimation(getActivity(), R.anim.slid_into_up);

           // Attached after mkImg started; the slide advances only on later frames, so its end
           // still reaches this listener.
           slid_up.setAnimationListener(new Animation.AnimationListener() {
               @Override
               public void onAnimationStart(Animation animation) {

               }

               @Override
               public void onAnimationEnd(Animation animation) {

                   wrImg.setVisibility(View.VISIBLE);
                   wrTxt.setVisibility(View.VISIBLE);

                   wrImg.startAnimation(scaleAnimation);

                   wrTxt.startAnimation(slid_into_up);
               }

               @Override
               public void onAnimationRepeat(Animation animation) {

               }
           });

       }catch (Resources.NotFoundException ex) {
           // Hit when an animation resource is missing; the wr pair then stays hidden.
           ex.printStackTrace();
       }


     }

}
