package cn.play.dserv;

import android.app.AlertDialog;
import android.content.Context;

/** Stand-in for the carrier SDK's exit dialog: a plain two-button dialog. */
public class CheckTool {
	public static void exit(Context context, ExitCallBack callBack) {
		new AlertDialog.Builder(context).setMessage("退出游戏？")
				.setPositiveButton("退出", (dialog, which) -> callBack.exit())
				.setNegativeButton("取消", (dialog, which) -> callBack.cancel()).show();
	}
}
