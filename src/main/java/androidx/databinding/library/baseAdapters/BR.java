/*
 * Assigns each data-binding variable or observable property name a distinct int id, so binding
 * code can name a property by number instead of by string. Ids are dense and follow the
 * character-code order of the names, with uppercase before lowercase: adPlatform (3) and adView
 * (4) come before adapterPosition (5). The constants are compile-time values with no shared state
 * and no call order to respect.
 */
package androidx.databinding.library.baseAdapters;

/**
 * Only static constants live here, so the class is never instantiated to be used.
 */
public class BR {
  /**
   * Zero is the id that the data binding library's change notification reads as every property
   * changed. No named property takes it, so named ids start at 1.
   */
  public static final int _all = 0;

  public static final int act = 1;

  public static final int activity = 2;

  public static final int adPlatform = 3;

  public static final int adView = 4;

  public static final int adapterPosition = 5;

  public static final int album = 6;

  public static final int background = 7;

  public static final int buttonBackground = 8;

  public static final int buttonDrawableOnly = 9;

  public static final int buttonGravity = 10;

  public static final int buttonText = 11;

  public static final int buttonTextColor = 12;

  public static final int clickListener = 13;

  public static final int commentCnt = 14;

  public static final int commuBoundsListContents = 15;

  public static final int commuBoundsListIds = 16;

  public static final int commuClusterListContents = 17;

  public static final int commuComment = 18;

  public static final int commuCommentId = 19;

  public static final int commuCommentVisible = 20;

  public static final int commuMyListComments = 21;

  public static final int commuMyListContents = 22;

  public static final int commuType = 23;

  public static final int contentsCount = 24;

  public static final int curDay = 25;

  public static final int curMonth = 26;

  public static final int curYear = 27;

  public static final int day = 28;

  public static final int deviceType = 29;

  public static final int dialog = 30;

  public static final int diffCallback = 31;

  public static final int duration = 32;

  public static final int emptyNotice = 33;

  public static final int emptyPush = 34;

  public static final int emptyText = 35;

  public static final int emptyTheft = 36;

  public static final int emptyUseList = 37;

  public static final int eventHolder = 38;

  public static final int expand = 39;

  public static final int file1img = 40;

  public static final int frag = 41;

  public static final int imageCountFormat = 42;

  public static final int isAlbumOpened = 43;

  public static final int isBrand = 44;

  public static final int isMod = 45;

  public static final int isOpened = 46;

  public static final int isSelected = 47;

  public static final int isVisible = 48;

  public static final int item = 49;

  public static final int items = 50;

  public static final int joinNumber = 51;

  public static final int licenseFile = 52;

  public static final int loading = 53;

  public static final int map = 54;

  public static final int media = 55;

  public static final int mediaCountText = 56;

  public static final int month = 57;

  public static final int myEmail = 58;

  public static final int myPhoneNumber = 59;

  public static final int notice = 60;

  public static final int oneday = 61;

  public static final int photo1img = 62;

  public static final int photo2img = 63;

  /**
   * photoImg (64) follows photo2img (63) because digits sort before uppercase letters in the
   * ordering that numbers these ids.
   */
  public static final int photoImg = 64;

  public static final int photos = 65;

  public static final int prefRepo = 66;

  public static final int pushs = 67;

  public static final int refreshHistory = 68;

  public static final int refreshPush = 69;

  public static final int search = 70;

  public static final int sec = 71;

  public static final int selectType = 72;

  /**
   * selectType (72) comes before selectedAlbum (73) because the uppercase T sorts ahead of the
   * lowercase e.
   */
  public static final int selectedAlbum = 73;

  public static final int selectedNumber = 74;

  public static final int sheet = 75;

  public static final int showButton = 76;

  public static final int showDuration = 77;

  public static final int showZoom = 78;

  public static final int sns = 79;

  public static final int submitted = 80;

  public static final int termsPrivacy = 81;

  public static final int termsService = 82;

  public static final int text = 83;

  public static final int textColor = 84;

  public static final int theft = 85;

  public static final int uri = 86;

  public static final int url = 87;

  public static final int useHistoryResult = 88;

  public static final int userId = 89;

  public static final int usesUcId = 90;

  public static final int vehicle = 91;

  public static final int vehicleModelCodeNameList = 92;

  /**
   * viewModel (93) and vm (94) are distinct names with distinct ids. A binding variable declared
   * under one name is not matched by the other name's id.
   */
  public static final int viewModel = 93;

  public static final int vm = 94;

  /**
   * The vm-prefixed names from vmAlarm to vmWebView take the consecutive ids 95 to 102 in their
   * sorted order.
   */
  public static final int vmAlarm = 95;

  public static final int vmHistory = 96;

  public static final int vmLogin = 97;

  public static final int vmMain = 98;

  public static final int vmMap = 99;

  public static final int vmSettings = 100;

  public static final int vmSplash = 101;

  public static final int vmWebView = 102;

  /**
   * year holds the highest id, so the 104 ids run from 0 to 103 with no gaps or duplicates.
   */
  public static final int year = 103;
}
