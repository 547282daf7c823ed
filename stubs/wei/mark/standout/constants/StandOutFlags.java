/* Stand-in for the StandOut floating-window library (not served): a Service that puts each window on the screen through WindowManager. */
package wei.mark.standout.constants;

public class StandOutFlags {
    public static final int FLAG_DECORATION_SYSTEM = 1;
    public static final int FLAG_BODY_MOVE_ENABLE = 1 << 1;
    public static final int FLAG_WINDOW_HIDE_ENABLE = 1 << 2;
}
