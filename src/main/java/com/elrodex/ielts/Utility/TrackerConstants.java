/*
 * Declares only public static final String constants, grouped by the existing section comments
 * into category, label, screen, click-event, action, forum and quote-list texts, with no methods
 * and no mutable state, so nothing here depends on call order. Each constant is initialised from a
 * string literal, which makes it a compile-time constant that the Java compiler copies into every
 * class that reads it. A changed value therefore reaches a caller only after that caller is
 * recompiled. Values mix styles (underscored tokens, spaced phrases, trailing periods), so any
 * code comparing them must use the exact text.
 */
package com.elrodex.ielts.Utility;

/**
 * No constructor is declared, so Java supplies a public no-argument one. An instance adds nothing,
 * because every member is static and is reached through the class name.
 */
public class TrackerConstants {

    //Category Title
    public static final String CATEGORY_BLOG_CLICK = "CATEGORY_BLOG_CLICK";
    /**
     * Category values follow no single pattern: some repeat the constant name, some drop the
     * CATEGORY_ prefix, and some are free text, such as "LOGIN" and "SIGN UP" just below. A value
     * therefore cannot be worked out from its constant name and has to be read here.
     */
    public static final String CATEGORY_OFFER_CLICK = "CATEGORY_OFFER_CLICK";
    public static final String CATEGORY_CHOOSE_CLICK = "CATEGORY_CHOOSE_CLICK";
    public static final String CATEGORY_LOGIN_CLICK = "LOGIN";
    /**
     * "SIGN UP" is also the text of LABEL_REGISTER_CLICK, so a register event built from this pair
     * carries identical category and label strings.
     */
    public static final String CATEGORY_REGISTER_CLICK = "SIGN UP";
    public static final String CATEGORY_FORGET_PASD_CLICK = "FORGET_PASSWORD_CLICK";
    public static final String CATEGORY_LOGIN_HELP = "LOGIN_HELP";
    public static final String CATEGORY_LOGIN_AS_GUEST ="LOGIN_AS_GUEST";
    public static final String CATEGORY_FORGET_CANCEL ="FORGET_CANCEL";
    public static final String CATEGORY_FORGOT_PASSWORD_SEND_MAIL ="FORGOT_PASSWORD_SEND_MAIL";
    public static final String CATEGORY_TC_REG= "REGISTER_TC_CLICK";
    public static final String CATEGORY_REG_ON_LOGIN = "REGISTER_FROM_LOGIN";
    public static final String CATEGORY_CHANGE_ACCOUNT_LOGIN = "LOGIN_CHANGE_ACCOUNT_CLICK";
    public static final String CATEGORY_FLIGHT_BOOKING_CLICK = "CATEGORY_FLIGHT_BOOKING_CLICK";
    public static final String CATEGORY_DASHBOARD_CLICK = "DASHBOARD_MENU_CLICK";
    public static final String CATEGORY_CONTACT_US_CLICK = "CATEGORY_CONTACT_US_CLICK";
    public static final String CATEGORY_CHECK_MY_VISA_CLICK = "CATEGORY_CHECK_MY_VISA_CLICK";
    public static final String CATEGORY_MAKE_IN_INQUIRY_CLICK = "CATEGORY_MAKE_IN_INQUIRY_CLICK";
    public static final String CATEGORY_GET_MY_POLICY_CLICK = "CATEGORY_GET_MY_POLICY_CLICK";
    public static final String CATEGORY_EXAM_CORNER_CLICK = "CATEGORY_EXAM_CORNER_CLICK";
    public static final String CATEGORY_EXAM_CORNER_MENU_CLICK = "CATEGORY_EXAM_CORNER_MENU_CLICK";
    /**
     * This category is a spaced sentence rather than an underscored token, unlike most category
     * values around it.
     */
    public static final String CATEGORY_SHARE_APP = "DASHBOARD PAGE SHARE BUTTON CLICK";
    /**
     * The trailing period is part of the value. For example,
     * equals("CATEGORY_DASHBOARD_VIDEO_ITEM_CLICK") returns false against this constant because
     * the literal lacks the final dot.
     */
    public static final String CATEGORY_DASHBOARD_VIDEO_CLICK = "CATEGORY_DASHBOARD_VIDEO_ITEM_CLICK.";
    public static final String CATEGORY_REFER_FRIEND_INVITE_CLICK = "DASHBOARD_REFER_FRIEND_INVITE_CLICK";
    public static final String CATEGORY_YOTUBE_SUBSCRIBE_CLICK = "DASHBOARD_YOTUBE_SUBSCRIBE_CLICK";
    public static final String CATEGORY_RATE_US_CLICK = "DASHBOARD_RATE_US_CLICK";
    public static final String CATEGORY_SUPPORT_CLICK = "DASHBOARD_SUPPORT_CLICK";
    public static final String CATEGORY_SUPPORT_MENU_CLICK = "CATEGORY_SUPPORT_MENU_CLICK";
    /**
     * The category text ends in _SUBMIT, while LABEL_CHANGE_PASSWORD_CLICK further down adds
     * _CLICK, so the two are not interchangeable strings.
     */
    public static final String CATEGORY_CHANGE_PASSWORD_CLICK= "USER_PASSWORD_CHANGE_SUBMIT";
    /**
     * Holds the same text as LABEL_USER_PROFILE_UPDATE_CLICK. Since equal string literals are
     * interned, both constants refer to one String object.
     */
    public static final String CATEGORY_USER_PROFILE_UPDATE_CLICK= "USER_PROFILE_UPDATE_CLICK";
    public static final String CATEGORY_BLOGS_MORE_CLICK= "DASHBOARD_BLOGS_MORE_CLICK";
    public static final String CATEGORY_BANK_ACCOUNT_CLICK = "CATEGORY_BANK_ACCOUNT_CLICK";

    /**
     * Like the dashboard video category above, this value ends with a period that exact
     * comparisons must include.
     */
    public static final String CATEGORY_VIDEO_MORE_CLICK= "DASHBOARD_VIDEO_MORE_CLICK.";
    /**
     * Same text as LABEL_USER_FEEDBACK_SUBMIT. In contrast, LABEL_NEW_SUPPORT_TICKET_SUBMIT
     * differs from the next category by its trailing period.
     */
    public static final String CATEGORY_USER_FEEDBACK_SUBMIT= "USER_FEEDBACK_SUBMIT";
    public static final String CATEGORY_NEW_SUPPORT_TICKET_SUBMIT = "NEW_SUPPORT_TICKET_SUBMIT";

    public static final String CATEGORY_SCORE_CALCULATOR_CLICK = "CATEGORY_SCORE_CALCULATOR_CLICK";
    public static final String CATEGORY_SCORE_CONVERTER_CLICK = "CATEGORY_SCORE_CONVERTER_CLICK";
    public static final String CATEGORY_TF_VID_CLICK = "DASHBOARD_TF_VID_CLICK";
    public static final String CATEGORY_POINT_CALCULATOR_CLICK = "CATEGORY_POINT_CALCULATOR_CLICK";
    /**
     * This constant and the next hold different strings, "CATEGORY_TESTRESULT_CLICK" and
     * "CATEGORY_TEST_RESULT_CLICK", differing by one underscore. Picking one or the other produces
     * distinct values, while only one test-result label exists below.
     */
    public static final String CATEGORY_TESTRESLT_CLICK = "CATEGORY_TESTRESULT_CLICK";
    public static final String CATEGORY_TEST_RESULT_CLICK = "CATEGORY_TEST_RESULT_CLICK";
    /**
     * The VOCAB and VOCABULARY menu categories are separate values. The labels also come in
     * separate forms, LABEL_VOCAB_MENU_CLICK and LABEL_VOCABULARY_MENU_CLICK, plus
     * LABEL_VOCABULARY_CLICK2.
     */
    public static final String CATEGORY_VOCAB_MENU_CLICK = "CATEGORY_VOCAB_MENU_CLICK";
    public static final String CATEGORY_VOCABULARY_MENU_CLICK = "CATEGORY_VOCABULARY_MENU_CLICK";
    public static final String CATEGORY_VIDEOS_MENU_CLICK = "CATEGORY_VIDEOS_MENU_CLICK";
    public static final String CATEGORY_IELTS_SCORE_CARD_MENU_CLICK = "CATEGORY_IELTS_SCORE_CARD_MENU_CLICK";
    public static final String CATEGORY_SCORE_CONVERTER_MENU_CLICK = "CATEGORY_SCORE_CONVERTER_MENU_CLICK";
    public static final String CATEGORY_TEST_FORMAT_MENU_CLICK = "CATEGORY_TEST_FORMAT_MENU_CLICK";
    public static final String CATEGORY_DOWNLOAD_NOW_MENU_CLICK = "CATEGORY_DOWNLOAD_NOW_MENU_CLICK";
    public static final String CATEGORY_POINT_CALCULATOR_MENU_CLICK = "CATEGORY_POINT_CALCULATOR_MENU_CLICK";
    public static final String CATEGORY_SCORE_CALCULATOR_MENU_CLICK = "CATEGORY_SCORE_CALCULATOR_MENU_CLICK";
    /**
     * LABEL_MOCK_TEST_MENU_CLICK further down holds this exact text, so category and label are the
     * same string for the mock-test menu.
     */
    public static final String CATEGORY_MOCK_TEST_MENU_CLICK = "CATEGORY_MOCK_TEST_MENU_CLICK";
    public static final String CATEGORY_WRITING_CORRECTION_MENU_CLICK = "CATEGORY_WRITING_CORRECTION_MENU_CLICK";
    public static final String CATEGORY_FEEDBACK_MENU_CLICK = "CATEGORY_FEEDBACK_MENU_CLICK";
    /**
     * Three labels further down (plain, 2 and 3) carry different entry-point descriptions in their
     * text: dashboard page, left side menu and the enquiry forum.
     */
    public static final String CATEGORY_ASK_QUESTION_CLICK="CATEGORY_ASK_QUESTION_CLICK";
    public static final String CATEGORY_PRACTICE_TEST_CLICK= "PRACTICE_TEST_CLICK";
    public static final String CATEGORY_SAMPLE_TEST_CLICK= "SAMPLE_TEST_CLICK";
    public static final String CATEGORY_SAMPLE_TEST_START= "SAMPLE_TEST_START";
    public static final String CATEGORY_SAMPLE_TEST_RESUME= "SAMPLE_TEST_RESUME";
    public static final String CATEGORY_SAMPLE_TEST_ANSWER= "SAMPLE_TEST_ANSWER_CLICK";
    public static final String CATEGORY_WRITING_CORRECTION_CLICK = "CATEGORY_WRITING_CORRECTION_CLICK";
    public static final String CATEGORY_JOIN_TELEGRAM_CLICK = "CATEGORY_JOIN_TELEGRAM_CLICK";
    public static final String CATEGORY_SEARCH_TOPIC = "CATEGORY_SEARCH_TOPIC";
    public static final String CATEGORY_ONLINE_COACHING_CLICK = "CATEGORY_ONLINE_COACHING_CLICK";
    public static final String CATEGORY_WEBINAR_MENU_CLICK= "CATEGORY_WEBINAR_MENU_CLICK";
    public static final String CATEGORY_DOWNLOAD_NOW_CLICK= "DASHBOARD_DOWNLOAD_NOW_CLICK";
    /**
     * These four score-calculator button values drop the CATEGORY_ prefix that their constant
     * names carry. Their labels, further down, reorder the same words and end in
     * _FROM_SCORE_CALCULATOR_PAGE.
     */
    public static final String CATEGORY_SCORE_CALCULATOR_OVERALL_CALCULATE_BUTTON_CLICK= "SCORE_CALCULATOR_OVERALL_CALCULATE_BUTTON_CLICK";
    public  static final String CATEGORY_SCORE_CALCULATOR_OVERALL_CLEAR_BUTTON_CLICK = "SCORE_CALCULATOR_OVERALL_CLEAR_BUTTON_CLICK";
    public  static final String CATEGORY_SCORE_CALCULATOR_CALCULATE_BUTTON_CLICK= "SCORE_CALCULATOR_CALCULATE_BUTTON_CLICK";
    public  static final String CATEGORY_SCORE_CALCULATOR_CLEAR_BUTTON_CLICK = "SCORE_CALCULATOR_CLEAR_BUTTON_CLICK";

    /**
     * Stands apart from CATEGORY_MOCK_TEST_MENU_CLICK above. The menu constant has a separate
     * value, and so does LABEL_MOCK_TEST_CLICK.
     */
    public static final String CATEGORY_MOCK_TEST_CLICK= "CATEGORY_MOCK_TEST_CLICK";

    //label Title

    public  static final String LABEL_BLOG_CLICK="LABEL_BLOG_CLICK.";
    /**
     * Many label values end in a period, as this one does, while others in the section do not. A
     * label has to be copied character for character, including that final dot, for string
     * comparisons to match.
     */
    public  static final String LABEL_OFFER_CLICK="LABEL_OFFER_CLICK.";
    /**
     * Free-text labels such as this one use spaces and no underscores, unlike the token-style
     * labels around them.
     */
    public  static final String LABEL_CHOOSE_CAT_CLICK="CHOOSE CATEGORY CLICK";
    public  static final String LABEL_LOGIN_CLICK = "CLICK ON LOGIN";
    public  static final String LABEL_REGISTER_CLICK = "SIGN UP";
    public  static final String LABEL_FORGET_PASD_CLICK = "CLICK ON FORGET PASSWORD FROM LOGIN SCREEN";
    public  static final String LABEL_LOGIN_HELP= "CLICK_ON_LOGIN_HELP.";
    public  static final String LABEL_LOGIN_AS_GUEST = "CLICK_ON_LOGIN_AS_GUEST.";
    public  static final String LABEL_FORGET_CANCEL ="CANCEL ON FORGOT PASSWORD";
    public  static final String LABEL_FORGOT_PASSWORD_SEND_MAIL ="SUBMIT IN FORGOT PASSWORD";
    public  static final String LABEL_TC_REG= "T&C CLICK FROM REGISTER PAGE";
    public  static final String LABEL_REG_ON_LOGIN = "REGISTER CLICK FROM LOGIN PAGE.";
    public  static final String LABEL_CHANGE_ACCOUNT_LOGIN = "CHANGE ACCOUNT CLICK FROM LOGIN PAGE.";
    public  static final String LABEL_FLIGHT_BOOKING_CLICK = "LABEL_FLIGHT_BOOKING_CLICK.";
    public  static final String LABEL_DASHBOARD_CLICK= "DASHBOARD_MENU_CLICK.";
    public  static final String LABEL_CONTACT_US_CLICK= "LABEL_CONTACT_US_CLICK.";
    public  static final String LABEL_CHECK_MY_VISA_CLICK= "LABEL_CHECK_MY_VISA_CLICK.";
    public  static final String LABEL_MAKE_IN_INQUIRY_CLICK= "LABEL_MAKE_IN_INQUIRY_CLICK.";
    public  static final String LABEL_GET_MY_POLICY_CLICK= "LABEL_GET_MY_POLICY_CLICK.";
    public  static final String LABEL_EXAM_CORNER_CLICK= "CLICK ON EXAM CORNER FROM DASHBORAD PAGE";
    public  static final String LABEL_EXAM_CORNER_MENU_CLICK= "LABEL_EXAM_CORNER_MENU_CLICK.";
    public  static final String LABEL_SHARE_APP= "SHARE BUTTON CLICK";
    public  static final String LABEL_DASHBOARD_VIDEO_CLICK= "LABEL_DASHBOARD_VIDEO_ITEM_CLICK.";
    public  static final String LABEL_REFER_FRIEND_INVITE_CLICK= "DASHBOABD_REFER_FRIEND_INVITE_CLICK";
    public  static final String LABEL_YOTUBE_SUBSCRIBE_CLICK= "LABEL_DASHBOARD_YOTUBE_SUBSCRIBE_CLICK.";
    public  static final String LABEL_RATE_US_CLICK= "LABEL_DASHBOARD_RATE_US_CLICK.";
    public  static final String LABEL_SUPPORT_CLICK= "LABEL_DASHBOARD_SUPPORT_CLICK.";
    public  static final String LABEL_SUPPORT_MENU_CLICK= "LABEL_SUPPORT_MENU_CLICK.";
    /**
     * Differs from its category, CATEGORY_CHANGE_PASSWORD_CLICK, by the _CLICK suffix, whereas the
     * profile-update label on the next line repeats its category's text exactly.
     */
    public  static final String LABEL_CHANGE_PASSWORD_CLICK= "USER_PASSWORD_CHANGE_SUBMIT_CLICK";
    public  static final String LABEL_USER_PROFILE_UPDATE_CLICK= "USER_PROFILE_UPDATE_CLICK";
    public  static final String LABEL_BLOGS_MORE_CLICK= "LABEL_DASHBOARD_BLOGS_MORE_CLICK.";

    public  static final String LABEL_BANK_ACCOUNT_CLICK= "LABEL_BANK_ACCOUNT_CLICK.";
    public  static final String LABEL_VIDEO_MORE_CLICK= "LABEL_DASHBOARD_VIDEO_MORE_CLICK.";
    public  static final String LABEL_USER_FEEDBACK_SUBMIT= "USER_FEEDBACK_SUBMIT";

    public  static final String LABEL_NEW_SUPPORT_TICKET_SUBMIT= "NEW_SUPPORT_TICKET_SUBMIT.";
    public  static final String LABEL_SCORE_CALCULATOR_CLICK= "LABEL_SCORE_CALCULATOR_CLICK.";
    public  static final String LABEL_SCORE_CONVERTER_CLICK= "LABEL_SCORE_CONVERTER_CLICK.";
    public  static final String LABEL_TF_VID_CLICK= "LABEL_DASHBOARD_TF_VID_CLICK.";
    public  static final String LABEL_POINT_CALCULATOR_CLICK= "LABEL_POINT_CALCULATOR_CLICK.";
    public  static final String LABEL_TEST_RESULT_CLICK= "LABEL_TEST_RESULT_CLICK.";
    public  static final String LABEL_VOCAB_MENU_CLICK= "LABEL_VOCAB_MENU_CLICK.";
    public  static final String LABEL_VIDEOS_MENU_CLICK= "LABEL_VIDEOS_MENU_CLICK.";
    public  static final String LABEL_IELTS_SCORE_CARD_MENU_CLICK= "LABEL_IELTS_SCORE_CARD_MENU_CLICK.";
    public  static final String LABEL_TEST_FORMAT_MENU_CLICK= "LABEL_TEST_FORMAT_MENU_CLICK.";
    public  static final String LABEL_SCORE_CONVERTER_MENU_CLICK= "LABEL_SCORE_CONVERTER_MENU_CLICK.";
    public  static final String LABEL_DOWNLOAD_NOW_MENU_CLICK= "LABEL_DOWNLOAD_NOW_MENU_CLICK.";
    public  static final String LABEL_POINT_CALCULATOR_MENU_CLICK= "LABEL_POINT_CALCULATOR_MENU_CLICK.";
    public  static final String LABEL_SCORE_CALCULATOR_MENU_CLICK= "LABEL_SCORE_CALCULATOR_MENU_CLICK.";
    /**
     * Unlike the neighbouring labels, this value starts with CATEGORY_ and has no trailing period.
     * It equals CATEGORY_MOCK_TEST_MENU_CLICK, so the two constants are one interned String.
     */
    public  static final String LABEL_MOCK_TEST_MENU_CLICK= "CATEGORY_MOCK_TEST_MENU_CLICK";
    public  static final String LABEL_WRITING_CORRECTION_MENU_CLICK= "LABEL_WRITING_CORRECTION_MENU_CLICK.";
    public  static final String LABEL_FEEDBACK_MENU_CLICK= "LABEL_FEEDBACK_MENU_CLICK.";
    /**
     * The numeric suffix on these constants separates entry points only in the label text. All
     * three share the ask-question theme, and the text names where the click came from.
     */
    public  static final String LABEL_ASK_QUESTION_CLICK="ASK QUESTION CLICK FROM DASHBOARD PAGE.";
    public  static final String LABEL_ASK_QUESTION_CLICK2="ASK QUESTION CLICK FROM LEFT SIDE MENU.";
    public  static final String LABEL_ASK_QUESTION_CLICK3="IELTS FPRUM CLICK FROM MAKE AN ENQUIRY IELTS FORUM.";
    /**
     * A dashboard/left-menu pair, following the same numbering scheme as the ask-question labels:
     * the base name for the dashboard and suffix 2 for the side menu.
     */
    public  static final String LABEL_PRACTICE_TEST_CLICK= "PRACTICE TEST CLICK FROM DASHBOARD PAGE.";
    public  static final String LABEL_PRACTICE_TEST_CLICK2= "PRACTICE TEST CLICK FROM LEFT SIDE MENU.";
    public  static final String LABEL_SAMPLE_TEST_CLICK= "SAMPLE TEST CLICK FROM DASHBOARD PAGE.";
    public  static final String LABEL_SAMPLE_TEST_CLICK2= "SAMPLE TEST CLICK FROM LEFT SIDE MENU.";
    public  static final String LABEL_SAMPLE_TEST_START= "SAMPLE TEST START CLICK FROM LIST PAGE.";
    public  static final String LABEL_SAMPLE_TEST_RESUME= "SAMPLE TEST RESUME CLICK FROM LIST PAGE.";
    public  static final String LABEL_SAMPLE_TEST_ANSWER= "SAMPLE TEST ANSWER CLICK FROM LIST PAGE.";
    /**
     * Only a suffixed form exists for this label. The unsuffixed vocabulary label is
     * LABEL_VOCABULARY_MENU_CLICK on the next line, with a different text.
     */
    public  static final String LABEL_VOCABULARY_CLICK2= "VOCABULARY CLICK FROM LEFT SIDE MENU.";
    public  static final String LABEL_VOCABULARY_MENU_CLICK= "VOCABULARY CLICK MENU_CLICK.";
    public  static final String LABEL_WRITING_CORRECTION_CLICK= "LABEL_WRITING_CORRECTION_CLICK.";
    public  static final String LABEL_JOIN_TELEGRAM_CLICK= "LABEL_JOIN_TELEGRAM_CLICK.";
    public  static final String LABEL_SEARCH_TOPIC= "LABEL_SEARCH_TOPIC";
    public  static final String LABEL_ONLINE_COACHING_CLICK= "LABEL_ONLILNE_COACHING_CLICK.";
    public  static final String LABEL_WEBINAR_MENU_CLICK= "LABEL_WEBINAR_MENU_CLICK.";
    public  static final String LABEL_MOCK_TEST_CLICK= "LABEL_MOCK_TEST_CLICK.";
    public  static final String LABEL_DOWNLOAD_NOW_CLICK= "LABEL_DASHBOARD_DOWNLOAD_NOW_CLICK.";
    /**
     * These four score-calculator labels use underscores and no trailing period, unlike most
     * labels in this section.
     */
    public  static final String LABEL_SCORE_CALCULATOR_OVERALL_CALCULATE_BUTTON_CLICK= "OVERALL_CALCULATE_BUTTON_CLICK_FROM_SCORE_CALCULATOR_PAGE";
    public static final String LABEL_SCORE_CALCULATOR_OVERALL_CLEAR_BUTTON_CLICK = "OVERALL_CLEAR_BUTTON_CLICK_FROM_SCORE_CALCULATOR_PAGE";
    public  static final String LABEL_SCORE_CALCULATOR_CALCULATE_BUTTON_CLICK= "CALCULATE_BUTTON_CLICK_FROM_SCORE_CALCULATOR_PAGE";
    public  static final String LABEL_SCORE_CALCULATOR_CLEAR_BUTTON_CLICK = "CLEAR_BUTTON_CLICK_FROM_SCORE_CALCULATOR_PAGE";

    //Screen Title

    public  static final String SPLASH_SCREEN="Splash Screen";
    public  static final String VIDEO_SCREEN="Video Screen";
    public  static final String DASHBOARD_SCREEN="Dashboard Screen";
    public  static final String LOGIN_SCREEN="Login Screen";
    public  static final String REGISTER_SCREEN="Register Screen";
    public  static final String FAQ_SCREEN="FAQs Screen";
    public  static final String BLOG_SCREEN="Blog Screen";
    public  static final String NOTIFICATION_SCREEN="Notification Screen";
    public  static final String CHECK_MY_VISA_SCREEN="CHECK MY VISA SCREEN";
    public  static final String GET_MY_POLICY_SCREEN="Get My Policy Screen";
    public  static final String FLIGHT_BOOKINGS_SCREEN="FLIGHT BOOKING SCREEN";
    public  static final String ABOUT_APP_SCREEN="About App Screen";
    public  static final String MAKE_AN_INQUIRY_SCREEN="Make An Inquiry Screen";
    public  static final String ASK_QUE_LIST_SCREEN="Ask Question List Screen";
    public  static final String EXAM_CORNER_SCREEN="Exam Corner Screen";
    public  static final String USER_PROFILE_VIEW_SCREEN="User Profile View Screen";
    public  static final String USER_PROFILE_SCREEN="User Profile Screen";
    public  static final String USER_PROFILE_UPDATE_SCREEN="User Profile Update Screen";
    public static final String DOWNLOAD_SCREEN ="Download Screen";
    public static final String FEEDBACK_SCREEN = "FeedBack Screen";
    /**
     * This value and SCORE_CONVERETER_SCREEN differ only in letter case. equals() treats "SCORE
     * CONVERTER SCREEN" and "Score Converter Screen" as different, and equalsIgnoreCase() treats
     * them as the same.
     */
    public static final String SCORE_CONVERTER_SCREEN = "SCORE CONVERTER SCREEN";
    public static final String IELTS_SCORE_CARD_SCREEN ="IELTS Score Card Screen";
    public static final String SCORE_CONVERETER_SCREEN = "Score Converter Screen";
    public static final String SCORE_CALCULATOR_SCRREN = "Score Calculator Screen";
    public static final String POINT_CALCULATOR_SCREEN ="Point Calculator Screen";
    public static final String TEST_RESULT_SCREEN ="Test Result Screen";
    public static final String MOCK_TEST_SCREEN ="Mock Test Screen";
    public static final String MOCK_TEST_CART_SCREEN ="Mock Test Cart Screen";
    public static final String NEW_SUPPORT_TICKET_SCREEN = "New Support Ticket Screen";
    public static final String VIDEOS_DETAILS_SCREEN= "Videos Details Screen";
    public static final String VIDEOS_SCREEN = "Videos Screen";
    /**
     * This screen constant's text reads as a category phrase with spaces rather than a "...
     * Screen" name, and it differs from EXAM_CORNER_SCREEN above.
     */
    public static final String IELTS_EXAM_CORNER_SCREEN ="CATEGORY EXAM CORNER CLICK";
    public static final String TEST_FORMAT_SCREEN = "Test Format Screen";
    public static final String ASK_QUE_DETAILS_SCREEN = "Ask Question Details Screen";
    public static final String ASK_QUE_FORM_SCREEN = "Ask Question Form Screen";
    public static final String ASK_QUE_COMMENT_REPLY_SCREEN= "Ask Question Comment Reply Screen";
    /**
     * These two values name fragments rather than screens and are upper case. The list and
     * question screens that follow are title case.
     */
    public  static final String PRACTICE_TEST_BASE_SCREEN="PRACTICE TEST BASE FRAGMENT";
    public  static final String SAMPLE_TEST_BASE_SCREEN="SAMPLE TEST BASE FRAGMENT";
    public static final String SAMPLE_TEST_LIST_SCREEN = "Sample Test List Screen";
    public static final String PRACTICE_TEST_LIST_SCREEN = "Practice Test List Screen";
    public  static final String SAMPLE_TEST_QUESTION_SCREEN="Sample Test Question Screen";
    public static final String PRACTICE_TEST_QUESTION_SCREEN = "Practice Test Question Screen";
    public static final String WRITING_CORRECTION_SCREEN = "Writing Correction Screen";
    public static final String ONLINE_COACHING_SCREEN = "Online Coaching Screen";
    public static final String REFER_FRIEND_SCREEN= "Refer Friend Screen";
    public static final String WEBINAR_SCREEN= "Webinar Screen";
    public static final String WEB_VIEW_SCREEN= "Web View Screen";

    //Click Event Title

    public  static final String TRACKING_REGISTER="IELTS_REGISTER";
    public  static final String TRACKING_LOGIN ="IELTS_LOGIN";
    public  static final String TRACKING_FLIGHTS ="FLIGHT_BOOKING";
    public  static final String TRACKING_POLICY="GET_MY_POLICY";
    public  static final String TRACKING_VISA="CHECK_MY_VISA";
    public  static final String TRACKING_VOUCHER="PTE_VOUCHER";
    public  static final String TRACKING_POINT_CALCULATOR="POINT_CALCULATOR";
    public  static final String TRACKING_MOCK_TEST="MOCK_TEST";
    public  static final String TRACKING_ONLINE_COACHING="ONLINE_COACHING";
    public  static final String TRACKING_FORUM="FORUM";

    public  static final String TRACKING_MATERIAL="PRACTICE_MATERIAL";

    /**
     * Both this constant and CLICK_EVENT_ACTION are the literal "CLICK". Interned literals make
     * TRACKING_CATEGORY == CLICK_EVENT_ACTION true, so the two cannot be told apart by value.
     */
    public  static final String TRACKING_CATEGORY="CLICK";
    public  static final String CLICK_EVENT_ACTION="CLICK";

    //Action Tracker

    public static final String ACT_DASHBOARD_BTM_CART = "DASHBOARD_BOTTOM_CART_CLICK";
    /**
     * Unlike the other bottom-bar actions, this value contains a space inside "CHAT LIVE".
     */
    public static final String ACT_DASHBOARD_BTM_CHAT_LIVE = "DASHBOARD_BOTTOM_CHAT LIVE CLICK";
    public static final String ACT_DASHBOARD_BTM_REFER = "DASHBOARD_BOTTOM_REFER_CLICK";
    public static final String ACT_DASHBOARD_BTM_FORUM = "DASHBOARD_BOTTOM_FORUM_CLICK";
    public static final String ACT_DASHBOARD_BTM_HOME = "DASHBOARD_BOTTOM_HOME_CLICK";
    public static final String ACT_DASHBOARD_BTM_NOTIFICATION= "DASHBOARD_BOTTOM_NOTIFICATION_CLICK";

    /**
     * LBL_ONLINE_COACHING_BOOK_BUTTON_CLICK further down holds this identical text, so action and
     * label coincide for the booking button.
     */
    public static final String ACT_ONLINE_COACHING_BOOK_BUTTON_CLICK= "DASHBOARD_ONLINE_COACHING_BOOK_BUTTON_CLICK";
    /**
     * The four point-calculator actions repeat their constant names as values. Their LBL_ partners
     * further down are spaced phrases such as "NEXT POINT CALCULATOR CLICK".
     */
    public static final String ACT_NEXT_POINT_CALC_CLICK= "ACT_NEXT_POINT_CALC_CLICK";
    public static final String ACT_PREVIOUS_POINT_CALC_CLICK= "ACT_PREVIOUS_POINT_CALC_CLICK";
    public static final String ACT_SUBMIT_POINT_CALC_CLICK= "ACT_SUBMIT_POINT_CALC_CLICK";
    public static final String ACT_RESET_POINT_CALC_CLICK= "ACT_RESET_POINT_CALC_CLICK";
    public static final String ACT_DASHBOARD_WEBINAR_CLICK= "DASHBOARD_WEBINAR_CLICK";
    //Forum Option Item
    public static final String FORUM_CATE_CHOOSE_SCREEN= "Forum Category Choose Screen";
    public static final String FORUM_BOOKMARKED_LIST_SCREEN= "Forum BookMarked List Screen";
    public static final String FORUM_NOTIFICATION_LIST_SCREEN= "Forum Notification List Screen";
    public static final String FORUM_SEARCH_TOPIC_LIST_SCREEN= "Forum Search Topic List Screen";
    public static final String FORUM_SEARCH_TOPIC_CLICK= "FORUM_SEARCH_TOPIC_CLICK";
    public static final String FORUM_NOTIFICATION_CLICK= "FORUM_NOTIFICATION_CLICK";

    /**
     * Pairs with LBL_REFER_BY further down, whose text ends in a colon.
     */
    public static final String ACT_REFER_BY = "REFER_FRIEND_BY";
    public static final String LBL_DASHBOARD_BTM_CART= "BOTTOM CART CLICK FROM DASHBOARD PAGE";
    public static final String LBL_DASHBOARD_BTM_CHAT_LIVE = "BOTTOM CHAT LIVE CLICK FROM DASHBOARD PAGE";
    public static final String LBL_DASHBOARD_BTM_REFER = "BOTTOM REFER CLICK FROM DASHBOARD PAGE";
    public static final String LBL_DASHBOARD_BTM_FORUM = "BOTTOM FORUM CLICK FROM DASHBOARD PAGE";
    public static final String LBL_DASHBOARD_BTM_HOME = "BOTTOM HOME CLICK FROM DASHBOARD PAGE";
    public static final String LBL_DASHBOARD_BTM_NOTIFICATION= "BOTTOM NOTIFICATION CLICK FROM DASHBOARD PAGE";

    /**
     * Declared with an ACT_ name, yet its value begins with CATEGORY_. Its label partner is
     * LBL_ONLINE_COACHING_MENU_CLICK.
     */
    public static final String ACT_ONLINE_COACHING_MENU_CLICK = "CATEGORY_ONLINE_COACHING_MENU_CLICK";
    public static final String LBL_ONLINE_COACHING_BOOK_BUTTON_CLICK = "DASHBOARD_ONLINE_COACHING_BOOK_BUTTON_CLICK";
    public static final String LBL_NEXT_POINT_CALC_CLICK = "NEXT POINT CALCULATOR CLICK";
    public static final String LBL_PREVIOUS_POINT_CALC_CLICK = "PREVIOUS POINT CALCULATOR CLICK";
    public static final String LBL_SUBMIT_POINT_CALC_CLICK = "SUBMIT POINT CALCULATOR CLICK";
    public static final String LBL_RESET_POINT_CALC_CLICK = "RESET POINT CALCULATOR CLICK";
    /**
     * Underscored like an action token even though it sits among spaced LBL_ phrases.
     */
    public static final String LBL_DASHBOARD_WEBINAR = "WEBINAR_APPLICATION_CLICK_FROM_DASHBOARD_PAGE";
    public static final String LBL_ONLINE_COACHING_MENU_CLICK = "LBL_ONLINE_COACHING_MENU_CLICK";
    /**
     * This constant and CATEGORY_GET_MY_POLICY_ on the next line are both "GET QUOTES".
     * CATEGORY_GET_MY_POLICY_ differs from CATEGORY_GET_MY_POLICY_CLICK only by its name, and
     * their values are entirely different.
     */
    public static final String LABEL_GET_MY_POLICY= "GET QUOTES";
    public static final String CATEGORY_GET_MY_POLICY_= "GET QUOTES";
    /**
     * The value ends in a colon and a space, so text joined after it with + reads as "REFER FRIEND
     * BY :" followed directly by that text.
     */
    public static final String LBL_REFER_BY = "REFER FRIEND BY :";

    //Quote List Screen
    public static final String CATEGORY_GET_MY_POLICY_QUOTES_SEND = "GET_MY_POLICY_QUOTES_SEND";
    public static final String CATEGORY_GET_MY_POLICY_QUOTES_SORT_BY = "GET_MY_POLICY_QUOTES_SEND_SORT_BY";
    public static final String CATEGORY_GET_MY_POLICY_QUOTES_FILTER = "GET_MY_POLICY_QUOTES_SEND_FILTER";
    //Quote List Action Buttons
    public static final String CATEGORY_GET_MY_POLICY_QUOTES_EMAIL = "GET_MY_POLICY_QUOTES_SEND_EMAIL";
    public static final String CATEGORY_GET_MY_POLICY_QUOTES_BUY = "GET_MY_POLICY_QUOTES_BUY_NOW";
    public static final String CATEGORY_GET_MY_POLICY_QUOTES_SHARE = "GET_MY_POLICY_QUOTES_SHARE";
    public static final String CATEGORY_GET_MY_POLICY_QUOTES_DOWNLOAD = "GET_MY_POLICY_QUOTES_DOWNLOAD";
    /**
     * This value starts with GET_QUOTES_LIST rather than the GET_MY_POLICY_QUOTES prefix used by
     * the other quote-list constants.
     */
    public static final String CATEGORY_GET_MY_POLICY_QUOTES_FILTER_APPLY_CLICK= "GET_QUOTES_LIST_FILTER_APPLY_CLICK";

    /**
     * Each quote-list LABEL_ constant here has exactly the text of its CATEGORY_ counterpart
     * above. For example, this one and CATEGORY_GET_MY_POLICY_QUOTES_SEND are the same interned
     * string.
     */
    public static final String LABEL_GET_MY_POLICY_QUOTES_SEND="GET_MY_POLICY_QUOTES_SEND";
    public static final String LABEL_GET_MY_POLICY_QUOTES_SORT_BY = "GET_MY_POLICY_QUOTES_SEND_SORT_BY";
    public static final String LABEL_GET_MY_POLICY_QUOTES_FILTER = "GET_MY_POLICY_QUOTES_SEND_FILTER";

    public static final String LABEL_GET_MY_POLICY_QUOTES_EMAIL = "GET_MY_POLICY_QUOTES_SEND_EMAIL";
    public static final String LABEL_GET_MY_POLICY_QUOTES_BUY = "GET_MY_POLICY_QUOTES_BUY_NOW";
    public static final String LABEL_GET_MY_POLICY_QUOTES_SHARE = "GET_MY_POLICY_QUOTES_SHARE";
    public static final String LABEL_GET_MY_POLICY_QUOTES_DOWNLOAD = "GET_MY_POLICY_QUOTES_DOWNLOAD";

    /**
     * Equal to CATEGORY_GET_MY_POLICY_QUOTES_FILTER_APPLY_CLICK, completing the one-to-one match
     * between quote-list labels and categories.
     */
    public static final String LABEL_GET_MY_POLICY_QUOTES_FILTER_APPLY_CLICK= "GET_QUOTES_LIST_FILTER_APPLY_CLICK";



}
