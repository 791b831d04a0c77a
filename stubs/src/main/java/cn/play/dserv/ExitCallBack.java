package cn.play.dserv;

/** Stand-in for the carrier SDK's exit dialog callback. */
public interface ExitCallBack {
	void exit();

	void cancel();
}
