package dalrevel.utils;

import android.view.View;
import android.widget.ImageView;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import dalrevel.view.TimeChart;

public class AppTools {

    /** Shows views[index] (0-based) and hides the others. */
    public static void showVisible(List<ImageView> views, int index) {
        for (int i = 0; i < views.size(); i++) {
            views.get(i).setVisibility(i == index ? View.VISIBLE : View.GONE);
        }
    }

    /** False for a password made only of digits or only of letters. */
    public static boolean ispsd(String psd) {
        return psd != null && !psd.matches("\\d+") && !psd.matches("[a-zA-Z]+");
    }

    /** Mainland China mobile number: 11 digits starting with 13-19. */
    public static boolean isMobileNO(String mobile) {
        return mobile != null && mobile.matches("^1[3-9]\\d{9}$");
    }

    /** A card number of 13-19 digits that passes the Luhn check. */
    public static boolean checkBankCard(String card) {
        if (card == null || !card.matches("\\d{13,19}")) {
            return false;
        }
        int sum = 0;
        for (int i = card.length() - 1, pos = 0; i >= 0; i--, pos++) {
            int d = card.charAt(i) - '0';
            if (pos % 2 == 1) {
                d *= 2;
                if (d > 9) {
                    d -= 9;
                }
            }
            sum += d;
        }
        return sum % 10 == 0;
    }

    public static double keep_two_decimals(double value) {
        return BigDecimal.valueOf(value).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /** Keeps the first and last four digits of a card number, the rest becomes '*'. */
    public static String bankCardReplaceWithStar(String card) {
        return idMask(card, 4, 4);
    }

    /** Replaces the characters between the first keepFront and the last keepEnd with '*'. */
    public static String idMask(String s, int keepFront, int keepEnd) {
        if (s == null) {
            return "";
        }
        if (s.length() <= keepFront + keepEnd) {
            return s;
        }
        StringBuilder sb = new StringBuilder(s.substring(0, keepFront));
        for (int i = keepFront; i < s.length() - keepEnd; i++) {
            sb.append('*');
        }
        return sb.append(s.substring(s.length() - keepEnd)).toString();
    }

    /** Keeps the first character of a name, the rest becomes '*'. */
    public static String replaceNameX(String name) {
        if (name == null || name.length() == 0) {
            return "";
        }
        StringBuilder sb = new StringBuilder(name.substring(0, 1));
        for (int i = 1; i < name.length(); i++) {
            sb.append('*');
        }
        return sb.toString();
    }

    /** start ("yyyy-MM-dd[ HH:mm:ss]") plus days, as "yyyy-MM-dd"; "" when start does not parse. */
    public static String changeTimes(String start, int days) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date date = format.parse(start);
            Calendar c = Calendar.getInstance();
            c.setTime(date);
            c.add(Calendar.DAY_OF_MONTH, days);
            return format.format(c.getTime());
        } catch (Exception e) {
            return "";
        }
    }

    /** Epoch milliseconds (as digits) to "yyyy-MM-dd HH:mm"; other text is returned as it is. */
    public static String getStrTime(String millis) {
        if (millis == null) {
            return "";
        }
        try {
            return TimeChart.getSomeDay(Long.parseLong(millis.trim()));
        } catch (NumberFormatException e) {
            return millis;
        }
    }
}
