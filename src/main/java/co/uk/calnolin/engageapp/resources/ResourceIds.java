/*
 * Holds a flat table of int constants, one per named id, each set to the aapt resource value
 * written in the comment above it. Nothing is computed at runtime and the class keeps no other
 * state: every member is a public static final int set from a literal. Other code reads these
 * fields wherever it needs the id behind a name.
 */
package co.uk.calnolin.engageapp.resources;

/**
 * The fields are static final ints set from literals, so they are compile-time constants that Java
 * copies into each class that reads them; after a value changes here, every such class must be
 * recompiled or it keeps the old number. Fields are sorted by name in case-sensitive order, with
 * capitalized names first, not by value. Every value begins with 0x7f0f, so entries differ only in
 * their low 16 bits. Names that differ only in case, such as scrollView and scrollview, are
 * separate constants with different values, so callers must use the exact spelling.
 */
public final class ResourceIds {
	/* aapt resource value: 0x7f0f00a1 */
	public static final int HomePageHeader = 0x7f0f00a1;

	/* aapt resource value: 0x7f0f00a0 */
	public static final int HomePageLayout = 0x7f0f00a0;

	/* aapt resource value: 0x7f0f010a */
	public static final int MarqueeText = 0x7f0f010a;

	/* aapt resource value: 0x7f0f0185 */
	public static final int action0 = 0x7f0f0185;

	/* aapt resource value: 0x7f0f0062 */
	public static final int action_bar = 0x7f0f0062;

	/* aapt resource value: 0x7f0f0000 */
	public static final int action_bar_activity_content = 0x7f0f0000;

	/* aapt resource value: 0x7f0f0061 */
	public static final int action_bar_container = 0x7f0f0061;

	/* aapt resource value: 0x7f0f005d */
	public static final int action_bar_root = 0x7f0f005d;

	/* aapt resource value: 0x7f0f0001 */
	public static final int action_bar_spinner = 0x7f0f0001;

	/* aapt resource value: 0x7f0f0046 */
	public static final int action_bar_subtitle = 0x7f0f0046;

	/* aapt resource value: 0x7f0f0045 */
	public static final int action_bar_title = 0x7f0f0045;

	/* aapt resource value: 0x7f0f0063 */
	public static final int action_context_bar = 0x7f0f0063;

	/* aapt resource value: 0x7f0f0189 */
	public static final int action_divider = 0x7f0f0189;

	/* aapt resource value: 0x7f0f0002 */
	public static final int action_menu_divider = 0x7f0f0002;

	/* aapt resource value: 0x7f0f0003 */
	public static final int action_menu_presenter = 0x7f0f0003;

	/* aapt resource value: 0x7f0f005f */
	public static final int action_mode_bar = 0x7f0f005f;

	/* aapt resource value: 0x7f0f005e */
	public static final int action_mode_bar_stub = 0x7f0f005e;

	/* aapt resource value: 0x7f0f0047 */
	public static final int action_mode_close_button = 0x7f0f0047;

	/* aapt resource value: 0x7f0f0048 */
	public static final int activity_chooser_view_content = 0x7f0f0048;

	/* aapt resource value: 0x7f0f001a */
	public static final int adjust_height = 0x7f0f001a;

	/* aapt resource value: 0x7f0f001b */
	public static final int adjust_width = 0x7f0f001b;

	/* aapt resource value: 0x7f0f0119 */
	public static final int agree = 0x7f0f0119;

	/* aapt resource value: 0x7f0f0052 */
	public static final int alertTitle = 0x7f0f0052;

	/* aapt resource value: 0x7f0f001f */
	public static final int always = 0x7f0f001f;

	/* aapt resource value: 0x7f0f017c */
	public static final int art = 0x7f0f017c;

	/* aapt resource value: 0x7f0f0073 */
	public static final int back_btn = 0x7f0f0073;

	/* aapt resource value: 0x7f0f0017 */
	public static final int beginning = 0x7f0f0017;

	/* aapt resource value: 0x7f0f00b5 */
	public static final int blurbg = 0x7f0f00b5;

	/* aapt resource value: 0x7f0f0160 */
	public static final int boardCreator = 0x7f0f0160;

	/* aapt resource value: 0x7f0f0161 */
	public static final int boardLastPoster = 0x7f0f0161;

	/* aapt resource value: 0x7f0f015f */
	public static final int boardLastTime = 0x7f0f015f;

	/* aapt resource value: 0x7f0f0162 */
	public static final int boardMessage = 0x7f0f0162;

	/* aapt resource value: 0x7f0f015e */
	public static final int boardTitle = 0x7f0f015e;

	/* aapt resource value: 0x7f0f0038 */
	public static final int book_now = 0x7f0f0038;

	/* aapt resource value: 0x7f0f0126 */
	public static final int bottomEditText = 0x7f0f0126;

	/* aapt resource value: 0x7f0f00d4 */
	public static final int btnChangeReminder = 0x7f0f00d4;

	/* aapt resource value: 0x7f0f00d1 */
	public static final int btnChangeTime = 0x7f0f00d1;

	/* aapt resource value: 0x7f0f009d */
	public static final int btnClear = 0x7f0f009d;

	/* aapt resource value: 0x7f0f009c */
	public static final int btnEmail = 0x7f0f009c;

	/* aapt resource value: 0x7f0f00c2 */
	public static final int btnStart = 0x7f0f00c2;

	/* aapt resource value: 0x7f0f009a */
	public static final int btnSubmit = 0x7f0f009a;

	/* aapt resource value: 0x7f0f009b */
	public static final int btnView = 0x7f0f009b;

	/* aapt resource value: 0x7f0f0143 */
	public static final int buttonIcon = 0x7f0f0143;

	/* aapt resource value: 0x7f0f0058 */
	public static final int buttonPanel = 0x7f0f0058;

	/* aapt resource value: 0x7f0f0144 */
	public static final int buttonText = 0x7f0f0144;

	/* aapt resource value: 0x7f0f0181 */
	public static final int buttons = 0x7f0f0181;

	/* aapt resource value: 0x7f0f0035 */
	public static final int buyButton = 0x7f0f0035;

	/* aapt resource value: 0x7f0f0039 */
	public static final int buy_now = 0x7f0f0039;

	/* aapt resource value: 0x7f0f003a */
	public static final int buy_with = 0x7f0f003a;

	/* aapt resource value: 0x7f0f003b */
	public static final int buy_with_google = 0x7f0f003b;

	/* aapt resource value: 0x7f0f00f1 */
	public static final int calculatorBottomBlock = 0x7f0f00f1;

	/* aapt resource value: 0x7f0f00f2 */
	public static final int calculatorUpdateButton = 0x7f0f00f2;

	/* aapt resource value: 0x7f0f0079 */
	public static final int calendarFragment = 0x7f0f0079;

	/* aapt resource value: 0x7f0f0148 */
	public static final int calendar_arrow = 0x7f0f0148;

	/* aapt resource value: 0x7f0f0116 */
	public static final int calendar_gridview = 0x7f0f0116;

	/* aapt resource value: 0x7f0f00ec */
	public static final int calendar_left_arrow = 0x7f0f00ec;

	/* aapt resource value: 0x7f0f00ed */
	public static final int calendar_month_year_textview = 0x7f0f00ed;

	/* aapt resource value: 0x7f0f00ee */
	public static final int calendar_right_arrow = 0x7f0f00ee;

	/* aapt resource value: 0x7f0f00eb */
	public static final int calendar_title_view = 0x7f0f00eb;

	/* aapt resource value: 0x7f0f0184 */
	public static final int calendar_tv = 0x7f0f0184;

	/* aapt resource value: 0x7f0f0128 */
	public static final int cancelButton = 0x7f0f0128;

	/* aapt resource value: 0x7f0f0186 */
	public static final int cancel_action = 0x7f0f0186;

	/* aapt resource value: 0x7f0f0004 */
	public static final int cast_notification_id = 0x7f0f0004;

	/* aapt resource value: 0x7f0f0145 */
	public static final int categoryActionIcon = 0x7f0f0145;

	/* aapt resource value: 0x7f0f0149 */
	public static final int categoryDescription = 0x7f0f0149;

	/* aapt resource value: 0x7f0f014a */
	public static final int categoryName = 0x7f0f014a;

	/* aapt resource value: 0x7f0f007d */
	public static final int categoryViewBottom = 0x7f0f007d;

	/* aapt resource value: 0x7f0f012b */
	public static final int categoryViewListContainer = 0x7f0f012b;

	/* aapt resource value: 0x7f0f00ab */
	public static final int categoryViewListView = 0x7f0f00ab;

	/* aapt resource value: 0x7f0f007b */
	public static final int categoryViewWatermark = 0x7f0f007b;

	/* aapt resource value: 0x7f0f005a */
	public static final int checkbox = 0x7f0f005a;

	/* aapt resource value: 0x7f0f018c */
	public static final int chronometer = 0x7f0f018c;

	/* aapt resource value: 0x7f0f0024 */
	public static final int clamp = 0x7f0f0024;

	/* aapt resource value: 0x7f0f003f */
	public static final int classic = 0x7f0f003f;

	/* aapt resource value: 0x7f0f0072 */
	public static final int close_layout = 0x7f0f0072;

	/* aapt resource value: 0x7f0f0020 */
	public static final int collapseActionView = 0x7f0f0020;

	/* aapt resource value: 0x7f0f0080 */
	public static final int combinedContactSearchFragment = 0x7f0f0080;

	/* aapt resource value: 0x7f0f0082 */
	public static final int combinedContactsCatFragment = 0x7f0f0082;

	/* aapt resource value: 0x7f0f0083 */
	public static final int combinedContactsContactFragment = 0x7f0f0083;

	/* aapt resource value: 0x7f0f008c */
	public static final int contactCardAddFavButton = 0x7f0f008c;

	/* aapt resource value: 0x7f0f0085 */
	public static final int contactCardBackground = 0x7f0f0085;

	/* aapt resource value: 0x7f0f0088 */
	public static final int contactCardBorder = 0x7f0f0088;

	/* aapt resource value: 0x7f0f0089 */
	public static final int contactCardFace = 0x7f0f0089;

	/* aapt resource value: 0x7f0f0087 */
	public static final int contactCardFaceContainer = 0x7f0f0087;

	/* aapt resource value: 0x7f0f008d */
	public static final int contactCardListView = 0x7f0f008d;

	/* aapt resource value: 0x7f0f008a */
	public static final int contactCardName = 0x7f0f008a;

	/* aapt resource value: 0x7f0f0086 */
	public static final int contactCardNameBanner = 0x7f0f0086;

	/* aapt resource value: 0x7f0f008b */
	public static final int contactCardRole = 0x7f0f008b;

	/* aapt resource value: 0x7f0f007f */
	public static final int contactCardTopContainer = 0x7f0f007f;

	/* aapt resource value: 0x7f0f0081 */
	public static final int contactCategoryBackgroundImage = 0x7f0f0081;

	/* aapt resource value: 0x7f0f014f */
	public static final int contactEmployeeListViewArrow = 0x7f0f014f;

	/* aapt resource value: 0x7f0f014b */
	public static final int contactEmployeeListViewFace = 0x7f0f014b;

	/* aapt resource value: 0x7f0f014e */
	public static final int contactEmployeeListViewRoleTextView = 0x7f0f014e;

	/* aapt resource value: 0x7f0f0158 */
	public static final int contactInfoIcon = 0x7f0f0158;

	/* aapt resource value: 0x7f0f0156 */
	public static final int contactInfoTitle = 0x7f0f0156;

	/* aapt resource value: 0x7f0f0157 */
	public static final int contactInfoValue = 0x7f0f0157;

	/* aapt resource value: 0x7f0f014c */
	public static final int contactListItemFirstname = 0x7f0f014c;

	/* aapt resource value: 0x7f0f014d */
	public static final int contactListItemSurname = 0x7f0f014d;

	/* aapt resource value: 0x7f0f0090 */
	public static final int contactsCategoryListView = 0x7f0f0090;

	/* aapt resource value: 0x7f0f0091 */
	public static final int contactsEmployeeListView = 0x7f0f0091;

	/* aapt resource value: 0x7f0f008e */
	public static final int contactsHeader = 0x7f0f008e;

	/* aapt resource value: 0x7f0f0130 */
	public static final int contactsSearch = 0x7f0f0130;

	/* aapt resource value: 0x7f0f0131 */
	public static final int contactsSearchClearButton = 0x7f0f0131;

	/* aapt resource value: 0x7f0f008f */
	public static final int contactsSearchEditText = 0x7f0f008f;

	/* aapt resource value: 0x7f0f0084 */
	public static final int contactsTitle = 0x7f0f0084;

	/* aapt resource value: 0x7f0f0053 */
	public static final int contentPanel = 0x7f0f0053;

	/* aapt resource value: 0x7f0f0057 */
	public static final int custom = 0x7f0f0057;

	/* aapt resource value: 0x7f0f0056 */
	public static final int customPanel = 0x7f0f0056;

	/* aapt resource value: 0x7f0f0147 */
	public static final int date = 0x7f0f0147;

	/* aapt resource value: 0x7f0f00dc */
	public static final int dateTextBox = 0x7f0f00dc;

	/* aapt resource value: 0x7f0f0060 */
	public static final int decor_content_parent = 0x7f0f0060;

	/* aapt resource value: 0x7f0f004b */
	public static final int default_activity_button = 0x7f0f004b;

	/* aapt resource value: 0x7f0f017b */
	public static final int default_control_frame = 0x7f0f017b;

	/* aapt resource value: 0x7f0f00db */
	public static final int descriptionTextBox = 0x7f0f00db;

	/* aapt resource value: 0x7f0f0027 */
	public static final int dialog = 0x7f0f0027;

	/* aapt resource value: 0x7f0f011c */
	public static final int dialogBetaText = 0x7f0f011c;

	/* aapt resource value: 0x7f0f0127 */
	public static final int dialogButtonBlock = 0x7f0f0127;

	/* aapt resource value: 0x7f0f011e */
	public static final int dialogInformationText = 0x7f0f011e;

	/* aapt resource value: 0x7f0f011b */
	public static final int dialogLogo = 0x7f0f011b;

	/* aapt resource value: 0x7f0f0120 */
	public static final int dialogOkButton = 0x7f0f0120;

	/* aapt resource value: 0x7f0f011f */
	public static final int dialogProgressBar = 0x7f0f011f;

	/* aapt resource value: 0x7f0f011d */
	public static final int dialogScrollView = 0x7f0f011d;

	/* aapt resource value: 0x7f0f000f */
	public static final int disableHome = 0x7f0f000f;

	/* aapt resource value: 0x7f0f011a */
	public static final int disagree = 0x7f0f011a;

	/* aapt resource value: 0x7f0f0117 */
	public static final int disclaimer = 0x7f0f0117;

	/* aapt resource value: 0x7f0f0118 */
	public static final int disclaimer_text = 0x7f0f0118;

	/* aapt resource value: 0x7f0f0182 */
	public static final int disconnect = 0x7f0f0182;

	/* aapt resource value: 0x7f0f00c9 */
	public static final int discuss_text = 0x7f0f00c9;

	/* aapt resource value: 0x7f0f003c */
	public static final int donate_with = 0x7f0f003c;

	/* aapt resource value: 0x7f0f003d */
	public static final int donate_with_google = 0x7f0f003d;

	/* aapt resource value: 0x7f0f0028 */
	public static final int dropdown = 0x7f0f0028;

	/* aapt resource value: 0x7f0f0064 */
	public static final int edit_query = 0x7f0f0064;

	/* aapt resource value: 0x7f0f00f8 */
	public static final int email = 0x7f0f00f8;

	/* aapt resource value: 0x7f0f0018 */
	public static final int end = 0x7f0f0018;

	/* aapt resource value: 0x7f0f0191 */
	public static final int end_padder = 0x7f0f0191;

	/* aapt resource value: 0x7f0f00cd */
	public static final int errorMessageView = 0x7f0f00cd;

	/* aapt resource value: 0x7f0f0049 */
	public static final int expand_activities_button = 0x7f0f0049;

	/* aapt resource value: 0x7f0f0059 */
	public static final int expanded_menu = 0x7f0f0059;

	/* aapt resource value: 0x7f0f0097 */
	public static final int expensesAmountText = 0x7f0f0097;

	/* aapt resource value: 0x7f0f0099 */
	public static final int expensesBottomBlock = 0x7f0f0099;

	/* aapt resource value: 0x7f0f0098 */
	public static final int expensesDateText = 0x7f0f0098;

	/* aapt resource value: 0x7f0f0095 */
	public static final int expensesDescriptionText = 0x7f0f0095;

	/* aapt resource value: 0x7f0f0093 */
	public static final int expensesFooter = 0x7f0f0093;

	/* aapt resource value: 0x7f0f0094 */
	public static final int expensesOptions = 0x7f0f0094;

	/* aapt resource value: 0x7f0f0096 */
	public static final int expensesTypeSpinner = 0x7f0f0096;

	/* aapt resource value: 0x7f0f00f9 */
	public static final int forgot_password = 0x7f0f00f9;

	/* aapt resource value: 0x7f0f00a5 */
	public static final int formContent = 0x7f0f00a5;

	/* aapt resource value: 0x7f0f009f */
	public static final int formLogoView = 0x7f0f009f;

	/* aapt resource value: 0x7f0f0040 */
	public static final int google_wallet_classic = 0x7f0f0040;

	/* aapt resource value: 0x7f0f0041 */
	public static final int google_wallet_grayscale = 0x7f0f0041;

	/* aapt resource value: 0x7f0f0042 */
	public static final int google_wallet_monochrome = 0x7f0f0042;

	/* aapt resource value: 0x7f0f0043 */
	public static final int grayscale = 0x7f0f0043;

	/* aapt resource value: 0x7f0f0113 */
	public static final int gridButton1 = 0x7f0f0113;

	/* aapt resource value: 0x7f0f010b */
	public static final int gridButton11 = 0x7f0f010b;

	/* aapt resource value: 0x7f0f010c */
	public static final int gridButton12 = 0x7f0f010c;

	/* aapt resource value: 0x7f0f010d */
	public static final int gridButton13 = 0x7f0f010d;

	/* aapt resource value: 0x7f0f0114 */
	public static final int gridButton2 = 0x7f0f0114;

	/* aapt resource value: 0x7f0f010e */
	public static final int gridButton21 = 0x7f0f010e;

	/* aapt resource value: 0x7f0f010f */
	public static final int gridButton22 = 0x7f0f010f;

	/* aapt resource value: 0x7f0f0110 */
	public static final int gridButton23 = 0x7f0f0110;

	/* aapt resource value: 0x7f0f0115 */
	public static final int gridButton3 = 0x7f0f0115;

	/* aapt resource value: 0x7f0f00ba */
	public static final int headerImageBorder = 0x7f0f00ba;

	/* aapt resource value: 0x7f0f00b9 */
	public static final int headerImageView = 0x7f0f00b9;

	/* aapt resource value: 0x7f0f00ac */
	public static final int headerLayout = 0x7f0f00ac;

	/* aapt resource value: 0x7f0f0075 */
	public static final int headerTitleText = 0x7f0f0075;

	/* aapt resource value: 0x7f0f002f */
	public static final int holo_dark = 0x7f0f002f;

	/* aapt resource value: 0x7f0f0030 */
	public static final int holo_light = 0x7f0f0030;

	/* aapt resource value: 0x7f0f0005 */
	public static final int home = 0x7f0f0005;

	/* aapt resource value: 0x7f0f0010 */
	public static final int homeAsUp = 0x7f0f0010;

	/* aapt resource value: 0x7f0f00fd */
	public static final int homeButton1 = 0x7f0f00fd;

	/* aapt resource value: 0x7f0f00fe */
	public static final int homeButton2 = 0x7f0f00fe;

	/* aapt resource value: 0x7f0f00ff */
	public static final int homeButton3 = 0x7f0f00ff;

	/* aapt resource value: 0x7f0f0100 */
	public static final int homeButton4 = 0x7f0f0100;

	/* aapt resource value: 0x7f0f0101 */
	public static final int homeButton5 = 0x7f0f0101;

	/* aapt resource value: 0x7f0f0102 */
	public static final int homeButton6 = 0x7f0f0102;

	/* aapt resource value: 0x7f0f0103 */
	public static final int homeButton7 = 0x7f0f0103;

	/* aapt resource value: 0x7f0f0104 */
	public static final int homeButton8 = 0x7f0f0104;

	/* aapt resource value: 0x7f0f0105 */
	public static final int homeButton9 = 0x7f0f0105;

	/* aapt resource value: 0x7f0f00f3 */
	public static final int homepage_image = 0x7f0f00f3;

	/* aapt resource value: 0x7f0f001c */
	public static final int hybrid = 0x7f0f001c;

	/* aapt resource value: 0x7f0f004d */
	public static final int icon = 0x7f0f004d;

	/* aapt resource value: 0x7f0f0021 */
	public static final int ifRoom = 0x7f0f0021;

	/* aapt resource value: 0x7f0f004a */
	public static final int image = 0x7f0f004a;

	/* aapt resource value: 0x7f0f00d5 */
	public static final int imgChangeReminder = 0x7f0f00d5;

	/* aapt resource value: 0x7f0f00d2 */
	public static final int imgChangeTime = 0x7f0f00d2;

	/* aapt resource value: 0x7f0f007a */
	public static final int import_container = 0x7f0f007a;

	/* aapt resource value: 0x7f0f00a6 */
	public static final int inductionActivityName = 0x7f0f00a6;

	/* aapt resource value: 0x7f0f00aa */
	public static final int inductionComments = 0x7f0f00aa;

	/* aapt resource value: 0x7f0f00a8 */
	public static final int inductionCompleted = 0x7f0f00a8;

	/* aapt resource value: 0x7f0f00a9 */
	public static final int inductionDate = 0x7f0f00a9;

	/* aapt resource value: 0x7f0f00ad */
	public static final int inductionSubmitButton = 0x7f0f00ad;

	/* aapt resource value: 0x7f0f00a7 */
	public static final int inductionWho = 0x7f0f00a7;

	/* aapt resource value: 0x7f0f0190 */
	public static final int info = 0x7f0f0190;

	/* aapt resource value: 0x7f0f0154 */
	public static final int infoItemIcon = 0x7f0f0154;

	/* aapt resource value: 0x7f0f0152 */
	public static final int infoItemTitle = 0x7f0f0152;

	/* aapt resource value: 0x7f0f0153 */
	public static final int infoItemValue = 0x7f0f0153;

	/* aapt resource value: 0x7f0f0151 */
	public static final int itemHorizontalLayout = 0x7f0f0151;

	/* aapt resource value: 0x7f0f0006 */
	public static final int item_touch_helper_previous_elevation = 0x7f0f0006;

	/* aapt resource value: 0x7f0f018a */
	public static final int line1 = 0x7f0f018a;

	/* aapt resource value: 0x7f0f018e */
	public static final int line3 = 0x7f0f018e;

	/* aapt resource value: 0x7f0f007c */
	public static final int listDisplayFragment = 0x7f0f007c;

	/* aapt resource value: 0x7f0f000c */
	public static final int listMode = 0x7f0f000c;

	/* aapt resource value: 0x7f0f004c */
	public static final int list_item = 0x7f0f004c;

	/* aapt resource value: 0x7f0f00f4 */
	public static final int loadingOverlay = 0x7f0f00f4;

	/* aapt resource value: 0x7f0f00f5 */
	public static final int loadingOverlayText = 0x7f0f00f5;

	/* aapt resource value: 0x7f0f00cc */
	public static final int loadingProgressBar = 0x7f0f00cc;

	/* aapt resource value: 0x7f0f012f */
	public static final int loadingSpinner = 0x7f0f012f;

	/* aapt resource value: 0x7f0f007e */
	public static final int locationScrollContainer = 0x7f0f007e;

	/* aapt resource value: 0x7f0f00fc */
	public static final int loginFocalImage = 0x7f0f00fc;

	/* aapt resource value: 0x7f0f00b0 */
	public static final int loginFragment = 0x7f0f00b0;

	/* aapt resource value: 0x7f0f00fb */
	public static final int loginGoButton = 0x7f0f00fb;

	/* aapt resource value: 0x7f0f00f7 */
	public static final int loginScreenEditTexts = 0x7f0f00f7;

	/* aapt resource value: 0x7f0f00f6 */
	public static final int loginScreenElements = 0x7f0f00f6;

	/* aapt resource value: 0x7f0f00b3 */
	public static final int loginUiFragment = 0x7f0f00b3;

	/* aapt resource value: 0x7f0f003e */
	public static final int logo_only = 0x7f0f003e;

	/* aapt resource value: 0x7f0f0078 */
	public static final int mainLayer = 0x7f0f0078;

	/* aapt resource value: 0x7f0f00cf */
	public static final int mainback = 0x7f0f00cf;

	/* aapt resource value: 0x7f0f00b6 */
	public static final int map = 0x7f0f00b6;

	/* aapt resource value: 0x7f0f0159 */
	public static final int mapDetailIcon = 0x7f0f0159;

	/* aapt resource value: 0x7f0f0134 */
	public static final int mapDetailList = 0x7f0f0134;

	/* aapt resource value: 0x7f0f015a */
	public static final int mapDetailText = 0x7f0f015a;

	/* aapt resource value: 0x7f0f00b8 */
	public static final int mapInfoFragment = 0x7f0f00b8;

	/* aapt resource value: 0x7f0f00b7 */
	public static final int mapNameView = 0x7f0f00b7;

	/* aapt resource value: 0x7f0f0037 */
	public static final int match_parent = 0x7f0f0037;

	/* aapt resource value: 0x7f0f0188 */
	public static final int media_actions = 0x7f0f0188;

	/* aapt resource value: 0x7f0f017a */
	public static final int media_route_control_frame = 0x7f0f017a;

	/* aapt resource value: 0x7f0f0176 */
	public static final int media_route_list = 0x7f0f0176;

	/* aapt resource value: 0x7f0f017f */
	public static final int media_route_volume_layout = 0x7f0f017f;

	/* aapt resource value: 0x7f0f0180 */
	public static final int media_route_volume_slider = 0x7f0f0180;

	/* aapt resource value: 0x7f0f0150 */
	public static final int memberListViewArrow = 0x7f0f0150;

	/* aapt resource value: 0x7f0f015c */
	public static final int messageDate = 0x7f0f015c;

	/* aapt resource value: 0x7f0f015d */
	public static final int messageMessage = 0x7f0f015d;

	/* aapt resource value: 0x7f0f015b */
	public static final int messagePersonName = 0x7f0f015b;

	/* aapt resource value: 0x7f0f00d3 */
	public static final int meterTime = 0x7f0f00d3;

	/* aapt resource value: 0x7f0f0019 */
	public static final int middle = 0x7f0f0019;

	/* aapt resource value: 0x7f0f00c3 */
	public static final int mileageBtnClear = 0x7f0f00c3;

	/* aapt resource value: 0x7f0f00c0 */
	public static final int mileageCalculatorBottomBlock = 0x7f0f00c0;

	/* aapt resource value: 0x7f0f00bf */
	public static final int mileageCalculatorDistanceBlock = 0x7f0f00bf;

	/* aapt resource value: 0x7f0f00be */
	public static final int mileageCalculatorFooter = 0x7f0f00be;

	/* aapt resource value: 0x7f0f0164 */
	public static final int mileageDate = 0x7f0f0164;

	/* aapt resource value: 0x7f0f0165 */
	public static final int mileageFrom = 0x7f0f0165;

	/* aapt resource value: 0x7f0f0129 */
	public static final int mileageHistoryTitle = 0x7f0f0129;

	/* aapt resource value: 0x7f0f00c1 */
	public static final int mileageHundreds = 0x7f0f00c1;

	/* aapt resource value: 0x7f0f0167 */
	public static final int mileageMiles = 0x7f0f0167;

	/* aapt resource value: 0x7f0f0163 */
	public static final int mileagePurpose = 0x7f0f0163;

	/* aapt resource value: 0x7f0f0166 */
	public static final int mileageTo = 0x7f0f0166;

	/* aapt resource value: 0x7f0f0025 */
	public static final int mirror = 0x7f0f0025;

	/* aapt resource value: 0x7f0f0044 */
	public static final int monochrome = 0x7f0f0044;

	/* aapt resource value: 0x7f0f00f0 */
	public static final int months_infinite_pager = 0x7f0f00f0;

	/* aapt resource value: 0x7f0f0124 */
	public static final int moodButtonCancel = 0x7f0f0124;

	/* aapt resource value: 0x7f0f0121 */
	public static final int moodButtonHappy = 0x7f0f0121;

	/* aapt resource value: 0x7f0f0122 */
	public static final int moodButtonNeutral = 0x7f0f0122;

	/* aapt resource value: 0x7f0f0123 */
	public static final int moodButtonSad = 0x7f0f0123;

	/* aapt resource value: 0x7f0f002a */
	public static final int multiply = 0x7f0f002a;

	/* aapt resource value: 0x7f0f012d */
	public static final int networkTextContainer = 0x7f0f012d;

	/* aapt resource value: 0x7f0f012e */
	public static final int networkTextSwitcher = 0x7f0f012e;

	/* aapt resource value: 0x7f0f012c */
	public static final int networkTransparentOverlay = 0x7f0f012c;

	/* aapt resource value: 0x7f0f0022 */
	public static final int never = 0x7f0f0022;

	/* aapt resource value: 0x7f0f016b */
	public static final int newsArrowImage = 0x7f0f016b;

	/* aapt resource value: 0x7f0f016a */
	public static final int newsItemDescription = 0x7f0f016a;

	/* aapt resource value: 0x7f0f0169 */
	public static final int newsItemEmployeeLogo = 0x7f0f0169;

	/* aapt resource value: 0x7f0f0168 */
	public static final int newsItemTitle = 0x7f0f0168;

	/* aapt resource value: 0x7f0f0109 */
	public static final int noContentButton = 0x7f0f0109;

	/* aapt resource value: 0x7f0f0108 */
	public static final int noContentText = 0x7f0f0108;

	/* aapt resource value: 0x7f0f0107 */
	public static final int noContentView = 0x7f0f0107;

	/* aapt resource value: 0x7f0f0011 */
	public static final int none = 0x7f0f0011;

	/* aapt resource value: 0x7f0f000d */
	public static final int normal = 0x7f0f000d;

	/* aapt resource value: 0x7f0f016d */
	public static final int notificationDescription = 0x7f0f016d;

	/* aapt resource value: 0x7f0f016c */
	public static final int notificationtitle = 0x7f0f016c;

	/* aapt resource value: 0x7f0f0133 */
	public static final int pageFooter = 0x7f0f0133;

	/* aapt resource value: 0x7f0f00ce */
	public static final int pageViewContent = 0x7f0f00ce;

	/* aapt resource value: 0x7f0f004f */
	public static final int parentPanel = 0x7f0f004f;

	/* aapt resource value: 0x7f0f00d7 */
	public static final int parkingMeterButtonBlock = 0x7f0f00d7;

	/* aapt resource value: 0x7f0f00d0 */
	public static final int parkingMeterTimerBlock = 0x7f0f00d0;

	/* aapt resource value: 0x7f0f00fa */
	public static final int password = 0x7f0f00fa;

	/* aapt resource value: 0x7f0f017d */
	public static final int play_pause = 0x7f0f017d;

	/* aapt resource value: 0x7f0f0031 */
	public static final int production = 0x7f0f0031;

	/* aapt resource value: 0x7f0f0007 */
	public static final int progress_circular = 0x7f0f0007;

	/* aapt resource value: 0x7f0f0008 */
	public static final int progress_horizontal = 0x7f0f0008;

	/* aapt resource value: 0x7f0f005c */
	public static final int radio = 0x7f0f005c;

	/* aapt resource value: 0x7f0f00bb */
	public static final int recyclerView = 0x7f0f00bb;

	/* aapt resource value: 0x7f0f0138 */
	public static final int refreshLayout = 0x7f0f0138;

	/* aapt resource value: 0x7f0f016f */
	public static final int reminderItemDate = 0x7f0f016f;

	/* aapt resource value: 0x7f0f016e */
	public static final int reminderItemDescription = 0x7f0f016e;

	/* aapt resource value: 0x7f0f00d8 */
	public static final int reminderListView = 0x7f0f00d8;

	/* aapt resource value: 0x7f0f00da */
	public static final int reminderTimeView = 0x7f0f00da;

	/* aapt resource value: 0x7f0f00d9 */
	public static final int remindersFooter = 0x7f0f00d9;

	/* aapt resource value: 0x7f0f00d6 */
	public static final int remindme = 0x7f0f00d6;

	/* aapt resource value: 0x7f0f0026 */
	public static final int repeat = 0x7f0f0026;

	/* aapt resource value: 0x7f0f0074 */
	public static final int reval_img = 0x7f0f0074;

	/* aapt resource value: 0x7f0f0178 */
	public static final int route_name = 0x7f0f0178;

	/* aapt resource value: 0x7f0f0139 */
	public static final int rssTextSwitcher = 0x7f0f0139;

	/* aapt resource value: 0x7f0f0192 */
	public static final int rssTextView = 0x7f0f0192;

	/* aapt resource value: 0x7f0f0032 */
	public static final int sandbox = 0x7f0f0032;

	/* aapt resource value: 0x7f0f001d */
	public static final int satellite = 0x7f0f001d;

	/* aapt resource value: 0x7f0f002b */
	public static final int screen = 0x7f0f002b;

	/* aapt resource value: 0x7f0f0054 */
	public static final int scrollView = 0x7f0f0054;

	/* aapt resource value: 0x7f0f00a4 */
	public static final int scrollview = 0x7f0f00a4;

	/* aapt resource value: 0x7f0f0066 */
	public static final int search_badge = 0x7f0f0066;

	/* aapt resource value: 0x7f0f0065 */
	public static final int search_bar = 0x7f0f0065;

	/* aapt resource value: 0x7f0f0067 */
	public static final int search_button = 0x7f0f0067;

	/* aapt resource value: 0x7f0f006c */
	public static final int search_close_btn = 0x7f0f006c;

	/* aapt resource value: 0x7f0f0068 */
	public static final int search_edit_frame = 0x7f0f0068;

	/* aapt resource value: 0x7f0f006e */
	public static final int search_go_btn = 0x7f0f006e;

	/* aapt resource value: 0x7f0f0069 */
	public static final int search_mag_icon = 0x7f0f0069;

	/* aapt resource value: 0x7f0f006a */
	public static final int search_plate = 0x7f0f006a;

	/* aapt resource value: 0x7f0f006b */
	public static final int search_src_text = 0x7f0f006b;

	/* aapt resource value: 0x7f0f006f */
	public static final int search_voice_btn = 0x7f0f006f;

	/* aapt resource value: 0x7f0f00c6 */
	public static final int seekBar1 = 0x7f0f00c6;

	/* aapt resource value: 0x7f0f0070 */
	public static final int select_dialog_listview = 0x7f0f0070;

	/* aapt resource value: 0x7f0f0036 */
	public static final int selectionDetails = 0x7f0f0036;

	/* aapt resource value: 0x7f0f0179 */
	public static final int settings = 0x7f0f0179;

	/* aapt resource value: 0x7f0f005b */
	public static final int shortcut = 0x7f0f005b;

	/* aapt resource value: 0x7f0f0012 */
	public static final int showCustom = 0x7f0f0012;

	/* aapt resource value: 0x7f0f0013 */
	public static final int showHome = 0x7f0f0013;

	/* aapt resource value: 0x7f0f0014 */
	public static final int showTitle = 0x7f0f0014;

	/* aapt resource value: 0x7f0f0016 */
	public static final int slide = 0x7f0f0016;

	/* aapt resource value: 0x7f0f013f */
	public static final int slidingSplashLogo = 0x7f0f013f;

	/* aapt resource value: 0x7f0f0140 */
	public static final int slidingSplashTarget = 0x7f0f0140;

	/* aapt resource value: 0x7f0f00c4 */
	public static final int sliding_moodboard = 0x7f0f00c4;

	/* aapt resource value: 0x7f0f00c8 */
	public static final int sliding_moodboard_whatsup = 0x7f0f00c8;

	/* aapt resource value: 0x7f0f00c5 */
	public static final int smile_canvas = 0x7f0f00c5;

	/* aapt resource value: 0x7f0f0170 */
	public static final int socialLinkImage = 0x7f0f0170;

	/* aapt resource value: 0x7f0f00cb */
	public static final int spinnerSpinner = 0x7f0f00cb;

	/* aapt resource value: 0x7f0f0112 */
	public static final int splashBottomSection = 0x7f0f0112;

	/* aapt resource value: 0x7f0f00b2 */
	public static final int splashFragment = 0x7f0f00b2;

	/* aapt resource value: 0x7f0f0132 */
	public static final int splashImage = 0x7f0f0132;

	/* aapt resource value: 0x7f0f0111 */
	public static final int splashTopSection = 0x7f0f0111;

	/* aapt resource value: 0x7f0f0009 */
	public static final int split_action_bar = 0x7f0f0009;

	/* aapt resource value: 0x7f0f000a */
	public static final int sqrBtnTxt = 0x7f0f000a;

	/* aapt resource value: 0x7f0f002c */
	public static final int src_atop = 0x7f0f002c;

	/* aapt resource value: 0x7f0f002d */
	public static final int src_in = 0x7f0f002d;

	/* aapt resource value: 0x7f0f002e */
	public static final int src_over = 0x7f0f002e;

	/* aapt resource value: 0x7f0f0187 */
	public static final int status_bar_latest_event_content = 0x7f0f0187;

	/* aapt resource value: 0x7f0f0183 */
	public static final int stop = 0x7f0f0183;

	/* aapt resource value: 0x7f0f0033 */
	public static final int strict_sandbox = 0x7f0f0033;

	/* aapt resource value: 0x7f0f00bc */
	public static final int submitButton = 0x7f0f00bc;

	/* aapt resource value: 0x7f0f006d */
	public static final int submit_area = 0x7f0f006d;

	/* aapt resource value: 0x7f0f00c7 */
	public static final int submit_btn = 0x7f0f00c7;

	/* aapt resource value: 0x7f0f00ca */
	public static final int submit_whatsup__btn = 0x7f0f00ca;

	/* aapt resource value: 0x7f0f0146 */
	public static final int subtitle = 0x7f0f0146;

	/* aapt resource value: 0x7f0f00af */
	public static final int subtitleText = 0x7f0f00af;

	/* aapt resource value: 0x7f0f009e */
	public static final int surveySectionContainer = 0x7f0f009e;

	/* aapt resource value: 0x7f0f012a */
	public static final int surveySectionTextView3 = 0x7f0f012a;

	/* aapt resource value: 0x7f0f00b1 */
	public static final int syncFragment = 0x7f0f00b1;

	/* aapt resource value: 0x7f0f000e */
	public static final int tabMode = 0x7f0f000e;

	/* aapt resource value: 0x7f0f0071 */
	public static final int tabbar = 0x7f0f0071;

	/* aapt resource value: 0x7f0f001e */
	public static final int terrain = 0x7f0f001e;

	/* aapt resource value: 0x7f0f0034 */
	public static final int test = 0x7f0f0034;

	/* aapt resource value: 0x7f0f018f */
	public static final int text = 0x7f0f018f;

	/* aapt resource value: 0x7f0f018d */
	public static final int text2 = 0x7f0f018d;

	/* aapt resource value: 0x7f0f0055 */
	public static final int textSpacerNoButtons = 0x7f0f0055;

	/* aapt resource value: 0x7f0f0155 */
	public static final int textView = 0x7f0f0155;

	/* aapt resource value: 0x7f0f017e */
	public static final int text_wrapper = 0x7f0f017e;

	/* aapt resource value: 0x7f0f00a3 */
	public static final int thinRSSFeedView = 0x7f0f00a3;

	/* aapt resource value: 0x7f0f018b */
	public static final int time = 0x7f0f018b;

	/* aapt resource value: 0x7f0f00dd */
	public static final int timeTextBox = 0x7f0f00dd;

	/* aapt resource value: 0x7f0f004e */
	public static final int title = 0x7f0f004e;

	/* aapt resource value: 0x7f0f00ae */
	public static final int titleText = 0x7f0f00ae;

	/* aapt resource value: 0x7f0f0092 */
	public static final int titleView = 0x7f0f0092;

	/* aapt resource value: 0x7f0f0177 */
	public static final int title_bar = 0x7f0f0177;

	/* aapt resource value: 0x7f0f0051 */
	public static final int title_template = 0x7f0f0051;

	/* aapt resource value: 0x7f0f0125 */
	public static final int topEditText = 0x7f0f0125;

	/* aapt resource value: 0x7f0f0050 */
	public static final int topPanel = 0x7f0f0050;

	/* aapt resource value: 0x7f0f00e1 */
	public static final int trainingActivityName = 0x7f0f00e1;

	/* aapt resource value: 0x7f0f00e3 */
	public static final int trainingDate = 0x7f0f00e3;

	/* aapt resource value: 0x7f0f00e2 */
	public static final int trainingTrainerName = 0x7f0f00e2;

	/* aapt resource value: 0x7f0f00e0 */
	public static final int trainingUserName = 0x7f0f00e0;

	/* aapt resource value: 0x7f0f000b */
	public static final int up = 0x7f0f000b;

	/* aapt resource value: 0x7f0f0015 */
	public static final int useLogo = 0x7f0f0015;

	/* aapt resource value: 0x7f0f00b4 */
	public static final int versionText = 0x7f0f00b4;

	/* aapt resource value: 0x7f0f00ef */
	public static final int weekday_gridview = 0x7f0f00ef;

	/* aapt resource value: 0x7f0f0023 */
	public static final int withText = 0x7f0f0023;

	/* aapt resource value: 0x7f0f0029 */
	public static final int wrap_content = 0x7f0f0029;
}
