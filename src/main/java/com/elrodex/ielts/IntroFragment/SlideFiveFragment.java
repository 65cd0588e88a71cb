/*
 * Displays the intro_sd5_fragment layout and reveals four image and text pairs, sp, wr, rd and ln,
 * inside its sd2_frame when slideFiveAnimation is called. Each step pairs a 500 ms linear scale
 * from the image's centre with a slid_into_up slide on the text. Only the text slide's end
 * listener starts the next step, so the pacing between steps comes from the slid_into_up resource
 * rather than from the 500 ms scale. Every call builds fresh animations and listeners.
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

public class SlideFiveFragment extends Fragment {

  private LinearLayout  sd2Frame ;
  private View rootView;
  private static Handler handler =  new Handler();

  public static final SlideFiveFragment newInstance() {

     return  new SlideFiveFragment();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      rootView = inflater.inflate(R.layout.intro_sd5_fragment, container, false);
      // Only assignment of sd2Frame; slideFiveAnimation's catch handles only
      // Resources.NotFoundException, so a call before this line ends in an uncaught
      // NullPointerException.
      sd2Frame  = rootView.findViewById(R.id.sd2_frame);


      return rootView;
  }

    /**
     * Runs a chain. The sp image and text start at once, the wr pair follows when the sp text
     * slide ends, the rd pair follows the wr text slide, and the ln pair follows the rd text
     * slide. Call only after onCreateView, which
     * assigns sd2Frame.
     */
    public void slideFiveAnimation()
    {
       try {


           final ImageView spImg = (ImageView) sd2Frame.findViewById(R.id.sp_img);
           final ImageView spTxt = (ImageView) sd2Frame.findViewById(R.id.sp_txt);

           final ImageView wrImg = (ImageView) sd2Frame.findViewById(R.id.wr_img);
           final ImageView wrTxt = (ImageView) sd2Frame.findViewById(R.id.wr_txt);
           // GONE takes the wr views out of layout, so surrounding views may shift when they turn
           // visible; the rd and ln pairs use INVISIBLE and keep their space.
           wrImg.setVisibility(View.GONE);
           wrTxt.setVisibility(View.GONE);

           final ImageView rdImg =  sd2Frame.findViewById(R.id.rd_img);
           final ImageView rdTxt =  sd2Frame.findViewById(R.id.rd_txt);
           rdImg.setVisibility(View.INVISIBLE);
           rdTxt.setVisibility(View.INVISIBLE);

           final ImageView lnImg =  sd2Frame.findViewById(R.id.ln_img);
           final ImageView lnTxt =  sd2Frame.findViewById(R.id.ln_txt);
           lnImg.setVisibility(View.INVISIBLE);
           lnTxt.setVisibility(View.INVISIBLE);


           // No listener is set on this or any other image scale, so the chain is driven only by
           // the text slides.
           final ScaleAnimation spImgAnim = new ScaleAnimation(0f, 1f, 0f, 1f, Animation.RELATIVE_TO_SELF,0.5f,Animation.RELATIVE_TO_SELF,0.5f);
           spImgAnim.setInterpolator(new LinearInterpolator());
           spImgAnim.setDuration(500);

           spImg.startAnimation(spImgAnim);

           // Plays on the sp text; its end listener below starts the wr step.
           final Animation slid_into_up = AnimationUtils.loadAnimation(getActivity(), R.anim.slid_into_up);

           final  ScaleAnimation wrImgAnim = new ScaleAnimation(0f, 1f, 0f, 1f, Animation.RELATIVE_TO_SELF,0.5f,Animation.RELATIVE_TO_SELF,0.5f);
           wrImgAnim.setInterpolator(new LinearInterpolator());
           wrImgAnim.setDuration(500);

           // This is its own instance because an Animation holds a single listener. The listener
           // set below makes this animation's end (on the wr text) start the rd step.
           final Animation spTxtAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.slid_into_up);
           spTxt.startAnimation(slid_into_up);

           // Set after spTxt already started; the slide advances only on later frames, so its end
           // still arrives here.
           slid_into_up.setAnimationListener(new Animation.AnimationListener() {
               @Override
               public void onAnimationStart(Animation animation) {

               }

               @Override
               public void onAnimationEnd(Animation animation) {

                   wrImg.setVisibility(View.VISIBLE);
                   wrTxt.setVisibility(View.VISIBLE);
                   wrImg.startAnimation(wrImgAnim);
                   wrTxt.startAnimation(spTxtAnim);

               }

               @Override
               public void onAnimationRepeat(Animation animation) {

               }
           });

           // If the slid_into_up resource runs shorter than 500 ms, the next pair starts before
           // this image finishes growing.
           final ScaleAnimation rdImgAnim = new ScaleAnimation(0f, 1f, 0f, 1f,Animation.RELATIVE_TO_SELF,0.5f,Animation.RELATIVE_TO_SELF,0.5f);
           rdImgAnim.setInterpolator(new LinearInterpolator());
           rdImgAnim.setDuration(500);
           // Plays on the rd text; its end listener starts the ln step.
           final Animation slid_into_up2 = AnimationUtils.loadAnimation(getActivity(), R.anim.slid_into_up);


           // Fires when the wr text slide ends. This is the cue for the rd pair.
           spTxtAnim.setAnimationListener(new Animation.AnimationListener() {
               @Override
               public void onAnimationStart(Animation animation) {

               }

               @Override
               public void onAnimationEnd(Animation animation) {

                   rdImg.setVisibility(View.VISIBLE);
                   rdTxt.setVisibility(View.VISIBLE);

                   rdImg.startAnimation(rdImgAnim);
                   rdTxt.startAnimation(slid_into_up2);
               }

               @Override
               public void onAnimationRepeat(Animation animation) {

               }
           });


           final ScaleAnimation lnImgAnim = new ScaleAnimation(0f, 1f, 0f, 1f, Animation.RELATIVE_TO_SELF,0.5f,Animation.RELATIVE_TO_SELF,0.5f);
           lnImgAnim.setInterpolator(new LinearInterpolator());
           lnImgAnim.setDuration(500);

           // Plays on the ln text and gets no listener, so the chain ends with this slide.
           final Animation slid_into_up3 = AnimationUtils.loadAnimation(getActivity(), R.anim.slid_into_up);


           slid_into_up2.setAnimationListener(new Animation.AnimationListener() {
               @Override
               public void onAnimationStart(Animation animation) {

               }

               @Override
               public void onAnimationEnd(Animation animation) {

                   lnImg.setVisibility(View.VISIBLE);
                   lnTxt.setVisibility(View.VISIBLE);

                   lnImg.startAnimation(lnImgAnim);
                   lnTxt.startAnimation(slid_into_up3);
               }

               @Override
               public void onAnimationRepeat(Animation animation) {

               }
           });

       }catch (Resources.NotFoundException ex) {
           // A missing animation resource stops setup partway; for example, if the first
           // slid_into_up fails to load, the sp image is already scaling while the wr, rd and ln
           // pairs stay hidden.
           ex.printStackTrace();
       }


     }

}
