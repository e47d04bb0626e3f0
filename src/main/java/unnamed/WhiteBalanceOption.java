/*
 * Maps the white-balance mode strings reported by the camera to WhiteBalance values, each with a
 * fixed index and a gray and black icon. Options are built into one static list on the first call
 * that yields any entries, and later calls return that same list without reading their argument.
 */
package unnamed;

import com.otaliastudios.cameraview.WhiteBalance;
import com.ixbezo.magnifyingglass.R;

import java.util.ArrayList;
import java.util.List;

public class WhiteBalanceOption {

    /**
     * Fixed per mode, not the position in the list: with supported ["auto", "daylight"] the
     * entries sit at positions 0 and 1 but carry indexes 0 and 2.
     */
    private int index;
    private WhiteBalance whiteBalance;
    private int grayIconRes;
    private int blackIconRes;

    public WhiteBalanceOption(int index, WhiteBalance whiteBalance, int grayIconRes, int blackIconRes) {
        this.index = index;
        this.whiteBalance = whiteBalance;
        this.grayIconRes = grayIconRes;
        this.blackIconRes = blackIconRes;
    }

    /**
     * Shared across all callers and mutable, so changes made through the returned list affect
     * every later call.
     */
    private static ArrayList<WhiteBalanceOption> options = new ArrayList<>();

    public int getIndex() {
        return index;
    }

    public WhiteBalance getWhiteBalance() {
        return whiteBalance;
    }

    public int getBlackIconRes() {
        return blackIconRes;
    }

    public int getGrayIconRes() {
        return grayIconRes;
    }

    public static ArrayList<WhiteBalanceOption> loadOptions(List<String> supportedWhiteBalances) {

        // If the first call passes no recognised mode, the list stays empty and a later call can
        // still fill it.
        if(options.isEmpty()) {
            for (String value : supportedWhiteBalances) {
                // Unrecognised strings are skipped, and a mode listed twice is added twice.
                switch (value) {
                    case "auto":
                        options.add(new WhiteBalanceOption(0, WhiteBalance.AUTO,
                                R.drawable.ic_ba_1_gray, R.drawable.ic_ba_1_black));
                        break;
                    case "cloudy-daylight":
                        options.add(new WhiteBalanceOption(1, WhiteBalance.CLOUDY_DAYLIGHT,
                                R.drawable.ic_ba_2_gray, R.drawable.ic_ba_2_black));
                        break;
                    case "daylight":
                        options.add(new WhiteBalanceOption(2, WhiteBalance.DAYLIGHT,
                                R.drawable.ic_ba_3_gray, R.drawable.ic_ba_3_black));
                        break;
                    case "fluorescent":
                        options.add(new WhiteBalanceOption(3, WhiteBalance.FLUORESCENT,
                                R.drawable.ic_ba_4_gray, R.drawable.ic_ba_4_black));
                        break;
                    case "incandescent":
                        options.add(new WhiteBalanceOption(4, WhiteBalance.INCANDESCENT,
                                R.drawable.ic_ba_5_gray, R.drawable.ic_ba_5_black));
                        break;
                    case "shade":
                        options.add(new WhiteBalanceOption(5, WhiteBalance.SHADE,
                                R.drawable.ic_ba_6_gray, R.drawable.ic_ba_6_black));
                        break;
                    case "twilight":
                        options.add(new WhiteBalanceOption(6, WhiteBalance.TWILIGHT,
                                R.drawable.ic_ba_7_gray, R.drawable.ic_ba_7_black));
                        break;
                    case "warm-fluorescent":
                        options.add(new WhiteBalanceOption(7, WhiteBalance.WARM_FLUORESCENT,
                                R.drawable.ic_ba_8_gray, R.drawable.ic_ba_8_black));
                        break;
                }
            }
        }

        return options;
    }
}
