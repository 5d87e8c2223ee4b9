package ir.ralronix.snaagrin.helper;

/**
 * Holder type of the home screen's countDownTimerHelper field. MainActivity declares the field
 * but never creates or calls it, so the class has no members.
 */
public class CountDownTimerHelper {
}
