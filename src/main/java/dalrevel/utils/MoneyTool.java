package dalrevel.utils;

import java.math.BigDecimal;

public class MoneyTool {
    /** A price as "¥12.50"; text that is not a number is shown after the sign as it is. */
    public static String getLocalMoney(String money) {
        if (money == null) {
            return "";
        }
        try {
            return "¥" + new BigDecimal(money.trim()).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
        } catch (NumberFormatException e) {
            return "¥" + money;
        }
    }
}
