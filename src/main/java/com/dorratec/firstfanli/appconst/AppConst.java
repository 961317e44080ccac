/*
 * Holds the app's fixed values: codes for the two request methods, the server endpoint URLs, a
 * notification action string, and product category ids in both string and integer form. It also
 * holds sharing and contact constants. Almost every endpoint is URL_BASE with an m=module&a=action
 * pair appended, so changing the base address moves all of them at once.
 */
package com.dorratec.firstfanli.appconst;

public class AppConst {
	// 预定义Http请求方法——GET
	public static final int HTTP_GET_REQUEST = 0;
	// 预定义Http请求方法——POST
	public static final int HTTP_PSOT_REQUEST = 1;
	// 监测App是否版本更新url
	public static final String URL_IS_UPDATE = "http://www.update-check.example/service/api.php?m=More&a=checkUpgrade";
	/**
	 * URL_BASE already ends with an ampersand, so each suffix starts directly with m=. For
	 * example, URL_SEARCH_KEY ends in &m=Search&a=keywords.
	 */
	public static final String URL_BASE = "http://www.rebate-shop.example/plugin.php?mod=mobile_app&act=api&";
	/**
	 * These are static final strings built only from constants, so each concatenation is a
	 * compile-time constant. The compiler inlines it into every class that uses it, so changing
	 * one means recompiling those classes too.
	 */
	public static final String URL_UPDATE_TOKEN = URL_BASE
			+ "m=Passport&a=checkSessionExpired";
	public static final String URL_SEARCH_KEY = URL_BASE
			+ "m=Search&a=keywords";
	public static final String URL_APS = URL_BASE + "m=User&a=saveAps";
	public static final String URL_SEARCH = URL_BASE
			+ "m=Search&a=searchByKeyword";
	public static final String URL_TAO_SEARCH = URL_BASE
			+ "m=Tao&a=searchTaoByKeyword";
	public static final String URL_CONVERT_TAO = URL_BASE
			+ "m=ConvertTaobao&a=danpin";
	public static final String URL_BANNER= URL_BASE+"m=Tao&a=getBannerList";
	public static final String URL_LOGIN = URL_BASE
			+ "m=Passport&a=loginNormal";
	/**
	 * Third-party login and its callback are two separate actions of the same Passport module, so
	 * each has its own constant.
	 */
	public static final String URL_LOGIN_THIRD = URL_BASE+"m=Passport&a=loginThird";
	public static final String URL_LOGIN_THIRD_CALLBACK = URL_BASE+"m=Passport&a=loginThirdCallback";
	/** 优惠券首页地址 */
	public static final String URL_HOME = URL_BASE + "m=Tao&a=getHomeList";
	public static final String URL_MALL = URL_BASE + "m=Mall&a=getList";
	public static final String URL_GET_CATEGORY_DATA = URL_BASE
			+ "m=Tao&a=getList";

	public static final String URL_MY_CENTER = URL_BASE
			+ "m=User&a=getBaseInfo";
	public static final String URL_INVITE_INFO = URL_BASE
			+ "m=User&a=getInviteList";
	/**
	 * Three code-sending actions exist: sendMobileAuthCode, sendEmailCode and sendMobileCode. The
	 * codes from the two FWD senders are verified by the checkEmailCode and checkMobileCode
	 * actions below.
	 */
	public static final String URL_PHONE_CODE = URL_BASE
			+ "m=Passport&a=sendMobileAuthCode";
	public static final String URL_FWD_EMAIL = URL_BASE
			+ "m=Passport&a=sendEmailCode";
	public static final String URL_FWD_PHONE = URL_BASE
			+ "m=Passport&a=sendMobileCode";
	public static final String URL_EMAIL_BIND = URL_BASE
			+ "m=User&a=bindEmail";
	public static final String URL_FWD_EMAIL_CODE_CHECK = URL_BASE + "m=Passport&a=checkEmailCode";
	
	public static final String URL_FWD_PHONE_CODE_CHECK = URL_BASE + "m=Passport&a=checkMobileCode";
	public static final String URL_COMMIT_PHONE = URL_BASE + "m=User&a=bindMobile";
	public static final String URL_COMMIT_ALIPAY = URL_BASE + "m=User&a=bindAlipay";
	public static final String URL_FEED_BACK = URL_BASE + "m=More&a=advise";
	public static final String URL_MY_SETTING = URL_BASE + "m=User&a=getSecurityInfo";
	public static final String URL_MODIFY_PWD = URL_BASE + "m=Passport&a=modifyPassword";
	public static final String URL_MY_MONEY = URL_BASE + "m=User&a=getRebateList";
	public static final String URL_MY_ORDER = URL_BASE + "m=User&a=getOrderList";
	public static final String URL_MY_JI_FEN_BAO = URL_BASE + "m=User&a=getJfbList";
	public static final String URL_MY_EXCHANGE = URL_BASE + "m=User&a=getExchangeList";
	public static final String URL_MY_HISTORY = URL_BASE + "m=User&a=getWithdrawList";
	public static final String URL_MY_INVITE = URL_BASE + "m=User&a=getInviteInfo";
	public static final String URL_REBATE_CASH = URL_BASE + "&m=User&a=subWithdrawRebate";
	public static final String URL_JIFENBAO = URL_BASE + "m=User&a=subWithdrawJifenbao";
	public static final String URL_PUNCH_CARD = URL_BASE + "m=User&a=checkQiandao";
	public static final String URL_SURE_PUNCH_CARD = URL_BASE + "m=User&a=subQiandao";
	public static final String URL_ADVISE_LIST = URL_BASE + "m=More&a=adviseList";
	public static final String URL_NOTIFY_SWITCH = URL_BASE + "m=More&a=filterOrderNotify";
	/**
	 * The string is namespaced under the app's package, so it does not clash with action strings
	 * of other apps.
	 */
	public static final String NOTIFY_ACTION = "com.dorratec.firstfanli.notifyAction";
	// 全部分类
	public static final String CATEGORY_ALL = "0";
	// 女装
	public static final String CATEGORY_NVZHUANG = "1";
	// 男装
	public static final String CATEGORY_NANZHUANG = "2";
	// 鞋包
	public static final String CATEGORY_XIEBAO = "3";
	// 母婴
	public static final String CATEGORY_MUYING = "4";
	// 百货
	public static final String CATEGORY_BAIHUO = "5";
	// 美食
	public static final String CATEGORY_MEISHI = "6";
	// 配饰
	public static final String CATEGORY_PEISHI = "7";
	// 美妆
	public static final String CATEGORY_MEIZHUANG = "8";
	// 数码
	public static final String CATEGORY_SHUMA = "9";
	/**
	 * The URL ends in rec= with no value, so it forms a complete link only once a value is
	 * appended.
	 */
	public static final String SHARE_URL = "http://www.rebate-shop.example/reglogin.php?rec=";
	public static final String SHARE_ICON = "http://www.rebate-shop.example/plugin/mobile_app/data/image/share_logo.png";
	public static final String COPY_RIGHT = "Example Company 版权所有";
	public static final String HOME_PAGE = "http://www.rebate-shop.example/";
	
	// 分类id
	public static final int INT_CATEGORY_ALL=0;
	/**
	 * These ints hold the same values as the string ids above. For example, INT_CATEGORY_NVZHUANG
	 * is 1 where CATEGORY_NVZHUANG is "1", and INT_CATEGORY_ALL is 0 like CATEGORY_ALL, so the two
	 * sets must change together.
	 */
	public static final int INT_CATEGORY_NVZHUANG = 1;
	public static final int INT_CATEGORY_NANZHUANG = 2;
	public static final int INT_CATEGORY_XIEBAO = 3;
	public static final int INT_CATEGORY_MUYING = 4;
	public static final int INT_CATEGORY_BAIHUO = 5;
	public static final int INT_CATEGORY_MEISHI = 6;
	public static final int INT_CATEGORY_PEISHI = 7;
	public static final int INT_CATEGORY_MEIZHUANG = 8;
	public static final int INT_CATEGORY_SHUMA = 9;
	
	public static final String SERVICE_QQ_1="10000000001";
	public static final String SERVICE_QQ_2="10000000002";
}
