package com.MideVo.CCBaiduOCR;

public final class R {

	public static final class attr {
		public static final int contentView = 0x7f010000;
		public static final int centerView = 0x7f010001;
		public static final int leftDownView = 0x7f010002;
		public static final int rightUpView = 0x7f010003;
	}
	public static final class dimen {
		public static final int activity_horizontal_margin = 0x7f040000;
		public static final int activity_vertical_margin = 0x7f040001;
	}
	public static final class drawable {
		public static final int ic_launcher = 0x7f020000;
	}
	public static final class id {
		public static final int camera_view = 0x7f08001d;
			public static final int overlay_view = 0x7f08001b;
		public static final int crop_view = 0x7f08001a;
			public static final int crop_mask_view = 0x7f08001c;
			public static final int rotate_button = 0x7f080019;
			public static final int cancel_button = 0x7f080016;
			public static final int confirm_button = 0x7f080017;
		public static final int crop_view_container = 0x7f080018;
		public static final int display_image_view = 0x7f080015;
		public static final int confirm_result_container = 0x7f080014;
		public static final int crop_container = 0x7f080013;
		public static final int take_picture_container = 0x7f080012;
			public static final int album_button = 0x7f08001e;
			public static final int light_button = 0x7f080020;
			public static final int take_photo_button = 0x7f08001f;
		public static final int action_settings = 0x7f080021;
		public static final int gallery_button_back = 0x7f080002;
		public static final int gallery_button_front = 0x7f080001;
		public static final int id_card_back_button = 0x7f080005;
		public static final int id_card_back_button_native = 0x7f080006;
		public static final int id_card_front_button = 0x7f080003;
		public static final int id_card_front_button_native = 0x7f080004;
		public static final int activity_idcard = 0x7f080000;
			public static final int bankcard_button = 0x7f08000e;
			public static final int idcard_button = 0x7f08000d;
			public static final int driving_license_button = 0x7f08000f;
			public static final int vehicle_license_button = 0x7f080010;
			public static final int license_plate_button = 0x7f080011;
		public static final int activity_main = 0x7f080008;
			public static final int info_text_view = 0x7f080007;
			public static final int general_basic_button = 0x7f080009;
			public static final int general_button = 0x7f08000a;
			public static final int general_enhance_button = 0x7f08000b;
			public static final int general_webimage_button = 0x7f08000c;
	}
	public static final class layout {
		public static final int activity_idcard = 0x7f030000;
		public static final int activity_main = 0x7f030001;
		public static final int bd_ocr_activity_camera = 0x7f030002;
		public static final int bd_ocr_confirm_result = 0x7f030003;
		public static final int bd_ocr_crop = 0x7f030004;
		public static final int bd_ocr_take_picture = 0x7f030005;
	}
	public static final class menu {
		public static final int ca = 0x7f070000;
	}
	public static final class string {
		public static final int app_name = 0x7f050000;
		public static final int camera_permission_required = 0x7f050001;
		public static final int title_activity_ca = 0x7f050002;
		public static final int hello_world = 0x7f050003;
		public static final int action_settings = 0x7f050004;
	}
	public static final class style {
		public static final int AppTheme = 0x7f060000;
	}
	public static final class styleable {
		public static final int[] OCRCameraLayout = {
			0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003
		};
		public static final int OCRCameraLayout_contentView = 0;
		public static final int OCRCameraLayout_centerView = 1;
		public static final int OCRCameraLayout_leftDownView = 2;
		public static final int OCRCameraLayout_rightUpView = 3;
	}
}
