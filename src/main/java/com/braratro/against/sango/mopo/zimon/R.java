package com.braratro.against.sango.mopo.zimon;

/** 自动生成的R类，包含应用程序资源的所有ID */

public final class R {

    /** 私有构造函数，防止实例化 */
    private R() {}

    /** 颜色资源ID类 */
    public static final class color {
        private color() {}

        /** 颜色：sample_buttonshape */
        public static int sample_buttonshape = 0x7f010000;
    }

    /** 可绘制资源ID类 */
    public static final class drawable {
        private drawable() {}

        /** 可绘制：游戏背景 */
        public static int game_bg = 0x7f020000;

        /** 可绘制：i5底部 */
        public static int i5bottom = 0x7f020001;

        /** 可绘制：i5顶部 */
        public static int i5top = 0x7f020002;

        /** 可绘制：图标 */
        public static int icon = 0x7f020003;
    }

    /** ID资源ID类 */
    public static final class id {
        private id() {}

        /** ID：游戏GL表面视图 */
        public static int game_gl_surfaceview = 0x7f030000;

        /** ID：图标 */
        public static int icon = 0x7f030001;

        /** ID：邮件内容 */
        public static int mailContent = 0x7f030002;

        /** ID：通知图像 */
        public static int notificationImage = 0x7f030003;

        /** ID：通知百分比 */
        public static int notificationPercent = 0x7f030004;

        /** ID：通知进度 */
        public static int notificationProgress = 0x7f030005;

        /** ID：通知标题 */
        public static int notificationTitle = 0x7f030006;

        /** ID：发送按钮 */
        public static int send_button = 0x7f030007;

        /** ID：文本 */
        public static int text = 0x7f030008;

        /** ID：文本字段 */
        public static int textField = 0x7f030009;

        /** ID：标题 */
        public static int title = 0x7f03000a;

        /** ID：名称文本 */
        public static int tv_name = 0x7f03000b;

        /** ID：发送邮件 */
        public static int tv_sendmail = 0x7f03000c;

        /** ID：发送给 */
        public static int tv_to = 0x7f03000d;

        /** ID：Web视图1 */
        public static int webView1 = 0x7f03000e;
    }

    /** 布局资源ID类 */
    public static final class layout {
        private layout() {}

        /** 布局：自定义通知布局 */
        public static int customer_notitfication_layout = 0x7f040000;

        /** 布局：游戏演示 */
        public static int game_demo = 0x7f040001;

        /** 布局：通知项 */
        public static int notification_item = 0x7f040002;

        /** 布局：发送邮件 */
        public static int sendmail = 0x7f040003;

        /** 布局：腾讯微博认证 */
        public static int tencent_weibo_auth = 0x7f040004;
    }

    /** 原始资源ID类 */
    public static final class raw {
        private raw() {}

        /** 原始资源：测试数据 */
        public static int test_data = 0x7f050000;
    }

    /** 字符串资源ID类 */
    public static final class string {
        private string() {}

        /** 字符串：支付宝SDK版本是 */
        public static int alipay_sdk_version_is = 0x7f060000;

        /** 字符串：应用名称 */
        public static int app_name = 0x7f060001;

        /** 字符串：授权失败 */
        public static int auth_failed = 0x7f060002;

        /** 字符串：授权成功 */
        public static int auth_success = 0x7f060003;

        /** 字符串：使用支付宝授权 */
        public static int auth_with_alipay = 0x7f060004;

        /** 字符串：购买失败 */
        public static int buy_fail = 0x7f060005;

        /** 字符串：取消 */
        public static int cancel = 0x7f060006;

        /** 字符串：检查SDK版本 */
        public static int check_sdk_version = 0x7f060007;

        /** 字符串：确认 */
        public static int confirm = 0x7f060008;

        /** 字符串：演示信息文本 */
        public static int demo_info_text = 0x7f060009;

        /** 字符串：下载失败 */
        public static int down_fail = 0x7f06000a;

        /** 字符串：下载成功 */
        public static int down_sucess = 0x7f06000b;

        /** 字符串：错误 */
        public static int error = 0x7f06000c;

        /** 字符串：错误授权缺少伙伴AppID、RSA私钥和目标ID */
        public static int error_auth_missing_partner_appid_rsa_private_target_id = 0x7f06000d;

        /** 字符串：错误缺少AppID、RSA私钥 */
        public static int error_missing_appid_rsa_private = 0x7f06000e;

        /** 字符串：错误缺少全局伙伴、卖家、RSA私钥 */
        public static int error_missing_global_partner_seller_rsa_private = 0x7f06000f;

        /** 字符串：错误缺少H5支付URL */
        public static int error_missing_h5_pay_url = 0x7f060010;

        /** 字符串：错误缺少香港伙伴、卖家、RSA私钥 */
        public static int error_missing_hk_partner_seller_rsa_private = 0x7f060011;

        /** 字符串：插入卡 */
        public static int insert_card = 0x7f060012;

        /** 字符串：正在下载 */
        public static int is_downing = 0x7f060013;

        /** 字符串：确定 */
        public static int ok = 0x7f060014;

        /** 字符串：跨境支付 */
        public static int pay_cross_border = 0x7f060015;

        /** 字符串：支付失败 */
        public static int pay_failed = 0x7f060016;

        /** 字符串：支付结果 */
        public static int pay_result = 0x7f060017;

        /** 字符串：支付成功 */
        public static int pay_success = 0x7f060018;

        /** 字符串：使用支付宝支付 */
        public static int pay_with_alipay = 0x7f060019;

        /** 字符串：使用支付宝支付（香港） */
        public static int pay_with_alipay_hk = 0x7f06001a;

        /** 字符串：支付机构（中国） */
        public static int payment_inst_cn = 0x7f06001b;

        /** 字符串：支付机构（香港） */
        public static int payment_inst_hk = 0x7f06001c;

        /** 字符串：查询退出 */
        public static int query_quit = 0x7f06001d;

        /** 字符串：网页到原生 */
        public static int web_to_native = 0x7f06001e;

        /** 字符串：微博SDK演示吐司授权取消 */
        public static int weibosdk_demo_toast_auth_canceled = 0x7f06001f;

        /** 字符串：微博SDK演示吐司授权失败 */
        public static int weibosdk_demo_toast_auth_failed = 0x7f060020;

        /** 字符串：微博SDK演示吐司分享取消 */
        public static int weibosdk_demo_toast_share_canceled = 0x7f060021;

        /** 字符串：微博SDK演示吐司分享失败 */
        public static int weibosdk_demo_toast_share_failed = 0x7f060022;

        /** 字符串：微博SDK演示吐司分享成功 */
        public static int weibosdk_demo_toast_share_success = 0x7f060023;
    }

    /** XML资源ID类 */
    public static final class xml {
        private xml() {}

        /** XML：网络安全配置 */
        public static int network_security_config = 0x7f070000;
    }
}
