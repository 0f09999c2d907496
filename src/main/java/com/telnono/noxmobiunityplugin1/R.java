package com.telnono.noxmobiunityplugin1;

public final class R {

	private R() {
	}

	public static final class string {
		private string() {
		}

		public static final int facebook_app_id = 0x7f10007a;
	}

	public static final class xml {
		private xml() {
		}

		public static final int network_security_config = 0x7f130002;
	}
}
