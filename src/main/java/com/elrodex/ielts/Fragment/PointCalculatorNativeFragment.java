/*
 * Runs a points calculator that walks the user through one question at a time and keeps a running
 * total of the points for the chosen answers. The country comes from the fragment arguments or the
 * two country toggles, and it sets both the request parameter and the minimum score that is shown.
 * Each load posts the country to the server, parses the returned "questions" into PointCalcModel
 * objects and resets the position to the first question. SetUpQuestion renders whichever question
 * queCurrentPos points at. Option clicks store the chosen option's points in that question's
 * model, move to the next question and recompute the total from the whole list.
 */
package com.elrodex.ielts.Fragment;

import android.annotation.SuppressLint;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.VolleyError;
import com.elrodex.ielts.Activity.DashboardActivity;
import com.elrodex.ielts.Adapter.PointCalcOptionsAdapter;
import com.elrodex.ielts.Api.ServerRequest;
import com.elrodex.ielts.IELTSTutorial;
import com.elrodex.ielts.Interfaces.ClickAction;
import com.elrodex.ielts.Interfaces.RecyclerItemClickListener;
import com.elrodex.ielts.Model.PointCalcModel;
import com.elrodex.ielts.Model.PointOptionsModel;
import com.elrodex.ielts.Model.descPointModel;
import com.elrodex.ielts.R;
import com.elrodex.ielts.Utility.AppUtil;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Handles its own button clicks through onClick and receives option clicks from
 * PointCalcOptionsAdapter through setItemClickListener.
 */
public class PointCalculatorNativeFragment extends BaseFragment implements RecyclerItemClickListener
        , View.OnClickListener
{

    private NestedScrollView scroll_question;
    private TextView tv_crieteria, tv_que_title, tv_question, tv_current_score, tv_minimum_score;
    private RecyclerView recyclerQuestView;
    private Spinner spinnerTestType;
    private Button btn_submit_Inquiry;
    private LinearLayout lyl_reset, ll_type, lyl_au, lyl_cn;
    private TextView lyl_next_question, lyl_previous_question;
    private PointCalcOptionsAdapter adapterQuestion;
    private RelativeLayout ll_bottom;
    private View vv_au, vv_cn;
    /**
     * Holds every answer: each option's selected flag and each question's selected_point are
     * stored inside these models, so replacing the list discards all answers.
     */
    private ArrayList<PointCalcModel> pointQuestionList;
    /**
     * queCurrentPos is a zero-based index, and queSize holds the last index rather than the count;
     * for example, ten questions give queSize 9.
     */
    private int queCurrentPos = 0, queSize;
    /**
     * After initViews this is always either "CANADA" or "AUSTRALIA", and it drives the request
     * parameter, the minimum score and whether the test-type row is managed.
     */
    private String visaType = "";

    @Override
    protected int getLayoutId()
    {
        return R.layout.fragment_point_calculator;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IELTSTutorial.getInstance().trackScreenView("Point Calculator Screen");
    }

    @Override
    protected void configureWindow()
    {
        //no-op
    }

    @Override
    protected void initViews(View v)
    {
        try{
            pointQuestionList = new ArrayList<>();
            scroll_question = v.findViewById(R.id.scroll_question);
            tv_crieteria =  v.findViewById(R.id.tv_crieteria);
            tv_que_title = v.findViewById(R.id.tv_que_title);
            tv_question = v.findViewById(R.id.tv_question);
            tv_current_score = v.findViewById(R.id.tv_current_score);
            tv_minimum_score = v.findViewById(R.id.tv_minimum_score);

            TextView tv_canada = v.findViewById(R.id.tv_canada);
            TextView tv_australia = v.findViewById(R.id.tv_australia);

            tv_australia.setText("\uD83C\uDDE6\uD83C\uDDFA");
            tv_canada.setText("\uD83C\uDDE8\uD83C\uDDE6");

            btn_submit_Inquiry = v.findViewById(R.id.btn_submit_Inquiry);
            spinnerTestType = v.findViewById(R.id.spinnerTestType);

            recyclerQuestView = v.findViewById(R.id.recyclerview_point_cal);
            RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(activity);
            // Auto-measure, together with nested scrolling turned off, lets the list grow to its
            // full content height so that scroll_question does all the scrolling.
            mLayoutManager.setAutoMeasureEnabled(true);
            recyclerQuestView.setLayoutManager(mLayoutManager);
            recyclerQuestView.setNestedScrollingEnabled(false);
            recyclerQuestView.setItemAnimator(new DefaultItemAnimator());

            lyl_next_question = v.findViewById(R.id.lyl_next_question);
            lyl_previous_question = v.findViewById(R.id.lyl_previous_question);
            lyl_reset = v.findViewById(R.id.lyl_reset);
            ll_bottom = v.findViewById(R.id.ll_bottom);
            ll_type = v.findViewById(R.id.ll_type);
            lyl_au = v.findViewById(R.id.lyl_au);
            lyl_cn = v.findViewById(R.id.lyl_cn);
            vv_au =  v.findViewById(R.id.vv_au);
            vv_cn =  v.findViewById(R.id.vv_cn);

            setOnClickListener();

            Bundle bundle = getArguments();
            if(bundle != null){

                visaType = bundle.getString("type");
            }

            // A missing bundle, a null "type" or any value other than exactly "CANADA" falls back
            // to Australia.
            if(visaType != null && visaType.equals("CANADA")){
                tv_minimum_score.setText("67");
                vv_au.setVisibility(View.GONE);
                vv_cn.setVisibility(View.VISIBLE);
                visaType = "CANADA";
            }else{
                tv_minimum_score.setText("65");
                vv_au.setVisibility(View.VISIBLE);
                vv_cn.setVisibility(View.GONE);
                visaType = "AUSTRALIA";
            }

            // The request has to come after visaType is settled, because the country parameter is
            // derived from it.
            getQuestionListAPI();

        }catch (Exception e){
            e.printStackTrace();
            AppUtil.getAppUtilInstance().setException("","",e);
        }
    }

    private void setOnClickListener() {
        try{
            lyl_next_question.setOnClickListener(this);
            lyl_previous_question.setOnClickListener(this);
            ll_bottom.setOnClickListener(null);
            lyl_reset.setOnClickListener(this);
            btn_submit_Inquiry.setOnClickListener(this);
            lyl_au.setOnClickListener(this);
            lyl_cn.setOnClickListener(this);

            spinnerTestType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                    // Re-renders the current question so that, on the third criterion, the option
                    // descriptions switch to the newly selected test type.
                    SetUpQuestion(pointQuestionList,queCurrentPos);
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.lyl_next_question:
                IELTSTutorial.getInstance().trackEvent("CLICK", "ACT_NEXT_POINT_CALC_CLICK", "NEXT POINT CALCULATOR CLICK");
                goToNextQuestion();
                break;
            case R.id.lyl_previous_question:
                IELTSTutorial.getInstance().trackEvent("CLICK", "ACT_PREVIOUS_POINT_CALC_CLICK", "PREVIOUS POINT CALCULATOR CLICK");
                goToPreviousQuestion();
                break;
            case R.id.lyl_reset:
                IELTSTutorial.getInstance().trackEvent("CLICK", "ACT_RESET_POINT_CALC_CLICK", "RESET POINT CALCULATOR CLICK");
                resetPointCalculator();
                break;
            case R.id.btn_submit_Inquiry:
                IELTSTutorial.getInstance().trackEvent("CLICK", "ACT_SUBMIT_POINT_CALC_CLICK", "SUBMIT POINT CALCULATOR CLICK");
                // Submitting requires an option to be chosen on the current question, which is the
                // last one because the button is only visible there.
                if(isValidateQuestion()){
                    Bundle bundle = new Bundle();
                    bundle.putString("inquiryType", "Migration");
                    AppUtil.getAppUtilInstance().goToThe(activity, 57, 56, bundle);
                }else{
                    AppUtil.getAppUtilInstance().snackMsgColor(activity, getResources().getString(R.string.select_any_option), R.color.colorOrange);
                }
                break;
            case R.id.lyl_au:
                // Tapping the country that is already active does nothing, so the answers are not
                // thrown away by a reload.
                if(!visaType.equalsIgnoreCase("AUSTRALIA")){
                    setCountryWisePointCal("au");
                }
                break;
            case R.id.lyl_cn:
                if(!visaType.equalsIgnoreCase("CANADA")){
                    setCountryWisePointCal("cn");
                }
                break;
        }
    }

    @SuppressLint("SetTextI18n")
    private void setCountryWisePointCal(String countryCode) {
        if(countryCode.equalsIgnoreCase("au")){
            vv_au.setVisibility(View.VISIBLE);
            vv_cn.setVisibility(View.GONE);
            visaType = "AUSTRALIA";
            tv_minimum_score.setText("65");

        }else{
            vv_au.setVisibility(View.GONE);
            vv_cn.setVisibility(View.VISIBLE);
            tv_minimum_score.setText("67");
            // Only the Canada branch hides the test-type row, because SetUpQuestion never changes
            // ll_type when the type is Canada. For Australia, SetUpQuestion shows or hides it by
            // position.
            ll_type.setVisibility(View.GONE);
            visaType = "CANADA";
        }
        // The list stays empty until the response replaces it in fetchLocalStaticJSONQuestions.
        pointQuestionList = new ArrayList<>();
        getQuestionListAPI();
    }

    private void SetUpQuestion(ArrayList<PointCalcModel> pointQuestionList, int position) {

        try{
            // The adapter below receives this same list, so selection flags and descriptions
            // written into it are the ones displayed.
            ArrayList<PointOptionsModel> optionModel = pointQuestionList.get(position).getOptionList();
            // The header uses the model's criteria number and the list size, not the index; for
            // example, criteria number 3 in a ten-item list reads "Criteria 3 of 10".
            String strValue = "<font color=#3b3b3c> Criteria "+(pointQuestionList.get(position).getCriteriaNo())+"</font> <font color=#8b8b8b> of "+(pointQuestionList.size())+"</font>";
            tv_crieteria.setText(Html.fromHtml(strValue));
            tv_que_title.setText(pointQuestionList.get(position).getQuestionTitle());
            tv_question.setText(pointQuestionList.get(position).getQuestion());
            if(!visaType.equalsIgnoreCase("CANADA")){

                // the third criterion shows option descriptions for the selected test type
                if(position == 2){
                    ll_type.setVisibility(View.VISIBLE);
                    // Each option's description entries are compared with the spinner text without
                    // regard to case. A match overwrites that option's description inside the
                    // model, so the change stays after navigating away and back.
                    for (int i = 0; i < optionModel.size(); i++) {
                        ArrayList<descPointModel> descriptionList = optionModel.get(i).getDescAppWise();
                        for (int j = 0; j < descriptionList.size(); j++) {
                            if(spinnerTestType.getSelectedItem().toString().equalsIgnoreCase(descriptionList.get(j).getId())){
                                optionModel.get(i).setOptionDesc(descriptionList.get(j).getDesc());
                            }
                        }
                    }
                }else{
                    ll_type.setVisibility(View.GONE);
                }
            }

            // On the last index the Next control is hidden and Submit is shown instead. With ten
            // questions that happens at position 9, and every other position shows Next and hides
            // Submit.
            if(position == queSize){
                lyl_next_question.setVisibility(View.GONE);
            }else{
                lyl_next_question.setVisibility(View.VISIBLE);
            }

            if(position != 0){
                lyl_previous_question.setVisibility(View.VISIBLE);
            }else{
                lyl_previous_question.setVisibility(View.GONE);
            }

            if(position == queSize){
                btn_submit_Inquiry.setVisibility(View.VISIBLE);
            }else{
                btn_submit_Inquiry.setVisibility(View.GONE);
            }

            // A new adapter is built on each render for the current options, and option taps come
            // back to setItemClickListener through SetItemClick.
            adapterQuestion = new PointCalcOptionsAdapter(activity, optionModel);
            adapterQuestion.SetItemClick(PointCalculatorNativeFragment.this);
            recyclerQuestView.setAdapter(adapterQuestion);

            // Going back to the top means each newly shown question starts at its title rather
            // than at the previous scroll offset.
            scroll_question.scrollTo(0,0);

        }catch (Exception e){
            e.printStackTrace();
            AppUtil.getAppUtilInstance().setException("","",e);
        }

    }

    @SuppressLint("SetTextI18n")
    private void UpdatePointCal() {

        try{
            int totalPoint = 0;
            for (int i = 0; i < pointQuestionList.size(); i++) {
                totalPoint += pointQuestionList.get(i).getSelected_point();
            }

            tv_current_score.setText( ""+ totalPoint );

        }catch (Exception e){
            e.printStackTrace();
            AppUtil.getAppUtilInstance().setException("","",e);
        }
    }

    private void fetchLocalStaticJSONQuestions(JsonObject JsonObjectResult) {
        try
        {
            // Gson maps the "questions" array inside the response's data object to a list of
            // models using the TypeToken's generic type.
            ArrayList<PointCalcModel> listDashboardPojo = new Gson().fromJson(JsonObjectResult.get("questions"), new TypeToken<ArrayList<PointCalcModel>>() {}.getType());
            pointQuestionList = listDashboardPojo;

            // Every load, whether the first one, a reset or a country switch, restarts at the
            // first question with the score text at "0".
            queCurrentPos = 0;
            queSize = pointQuestionList.size() - 1 ;

            tv_current_score.setText("0");
            // If this changes the selection, the spinner listener also re-renders the current
            // question.
            spinnerTestType.setSelection(0);
            SetUpQuestion(pointQuestionList, queCurrentPos );
        }catch (JsonSyntaxException e) {
            e.printStackTrace();
            AppUtil.getAppUtilInstance().setException("","",e);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void goToNextQuestion() {
        try{
            if(isValidateQuestion()){
                // At the last index this does nothing, so from there the only way forward is the
                // submit button.
                if (queCurrentPos != queSize){
                    queCurrentPos++;

                    SetUpQuestion(pointQuestionList,queCurrentPos);
                }
            }else{
                AppUtil.getAppUtilInstance().snackMsgColor(activity, getResources().getString(R.string.select_any_option), R.color.colorOrange);
            }
        }catch (Exception e){
            e.printStackTrace();
            AppUtil.getAppUtilInstance().setException("","",e);
        }

    }

    private void goToPreviousQuestion() {

        try{
            // On the first question the tap is ignored.
            if (queCurrentPos != 0){
                queCurrentPos--;
                SetUpQuestion(pointQuestionList,queCurrentPos);
            }
        }catch (Exception e){
            e.printStackTrace();
            AppUtil.getAppUtilInstance().setException("","",e);
        }

    }

    /**
     * Returns true as soon as any option of the current question has selected equal to "1",
     * ignoring case; null or empty flags are skipped. A question whose options are all "0" or
     * unset fails.
     */
    private boolean isValidateQuestion() {

        ArrayList<PointOptionsModel> optionList = pointQuestionList.get(queCurrentPos).getOptionList();
        for (PointOptionsModel items : optionList){
            if(!TextUtils.isEmpty(items.getSelected())){
                if(items.getSelected().equalsIgnoreCase("1")){
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void setItemClickListener(View view, int position) {
        try{

            // Guards the tapped view against a rapid second tap before the selection logic runs.
            AppUtil.getAppUtilInstance().avoidDoubleClick(view);

            switch (view.getId()){
                case R.id.ll_tab:
                // Taps on the option row and on its radio button take the same path.
                case R.id.rdQuestion:

                    ArrayList<PointOptionsModel> pointOptionList = pointQuestionList.get(queCurrentPos).getOptionList();

                    // Clearing every flag before setting the tapped one keeps exactly one option
                    // selected per question.
                    for (int i = 0; i < pointOptionList.size(); i++) {
                        pointOptionList.get(i).setSelected("0");
                    }
                    pointOptionList.get(position).setSelected("1");
                    adapterQuestion.notifyDataSetChanged();

                    // The option's points arrive as a string. A non-numeric value throws here and
                    // lands in the catch, after the selection flag has already been changed.
                    pointQuestionList.get(queCurrentPos).setSelected_point(Integer.parseInt(pointOptionList.get(position).getOptionPoint()));

                    // Because an option was just selected, validation passes and the view
                    // advances. On the last question the position stays where it is.
                    goToNextQuestion();

                    // The total is computed after advancing; this order is harmless because the
                    // sum covers every question, not only the current one.
                    UpdatePointCal();
                    break;
            }

        }catch (Exception e){
            e.printStackTrace();
            AppUtil.getAppUtilInstance().setException("","",e);
        }

    }

    private void resetPointCalculator() {
        try{

            // Reset works by fetching a fresh question set from the server rather than clearing
            // the flags in the existing models.
            pointQuestionList = new ArrayList<>();
            getQuestionListAPI();

        }catch (Exception e){
            e.printStackTrace();
            AppUtil.getAppUtilInstance().setException("","",e);
        }

    }

    private void getQuestionListAPI() {
        try {

            // When there is no connection, the retry page is shown instead of sending the request.
            if (AppUtil.getAppUtilInstance().isInternetAvailable())
            {

                // The loading dialog is dismissed on every response path: error, success, parse
                // failure and the catch blocks.
                AppUtil.getAppUtilInstance().processDialog(activity, "Loading");

                JSONObject param = new JSONObject();
                // The server expects the country in lower case under the "Country" key.
                param.put("Country",  visaType.equalsIgnoreCase("CANADA") ? "canada" : "australia");

                ServerRequest.POST_JSON_REQUEST_NEW(
                        "https://service.example/api/v1/pointcalculator",
                        param,
                        true,
                        new ServerRequest.ApiResponse() {

                            @Override
                            public void onErrorResponse(VolleyError error)
                            {
                                try {

                                    AppUtil.getAppUtilInstance().dismissProcessDialog();
                                    retryError("Something went wrong, Please try after some time.");

                                } catch (Exception e) {

                                    e.printStackTrace();
                                    AppUtil.getAppUtilInstance().setException("","",e);

                                }
                            }

                            @Override
                            public void onSuccessResponse(String jsonResponse)
                            {
                                AppUtil.getAppUtilInstance().dismissProcessDialog();
                                try
                                {
                                    JsonObject object = (JsonObject) new JsonParser().parse(jsonResponse);
                                    // The response must carry a boolean "flag". When it is true,
                                    // the "data" object is passed on for parsing; when it is
                                    // false, the retry page is shown.
                                    boolean isSuccess = object.get("flag").getAsBoolean();
                                    if (isSuccess)
                                    {
                                        JsonObject JsonObjectResult = object.getAsJsonObject("data");
                                        fetchLocalStaticJSONQuestions(JsonObjectResult);

                                    }
                                    else
                                    {
                                        retryError(getString(R.string.error_message));
                                    }
                                }
                                catch (Exception e)
                                {
                                    // A response that cannot be parsed closes the dialog and is
                                    // reported, but no retry page appears.
                                    AppUtil.getAppUtilInstance().dismissProcessDialog();
                                    e.printStackTrace();
                                    AppUtil.getAppUtilInstance().setException("","",e);
                                }
                            }
                        });

            }
            else
            {
                AppUtil.getAppUtilInstance().dismissProcessDialog();
                retryError("Slow or no internet connection! \nPlease check your internet connection setting.");
            }
        } catch (Exception e) {
            AppUtil.getAppUtilInstance().dismissProcessDialog();
            e.printStackTrace();
            AppUtil.getAppUtilInstance().setException("","",e);
        }
    }

    /**
     * Assumes the host activity is a DashboardActivity. The retry action on its error page reruns
     * the request for whatever visaType is current at the time of the tap.
     */
    private void retryError(String errorMessage)
    {
        ((DashboardActivity) activity).onErrorPage(errorMessage, new ClickAction()
        {
            @Override
            public void onClick()
            {
                getQuestionListAPI();
            }
        });
    }


}
