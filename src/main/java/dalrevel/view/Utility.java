/*
 * Formats a number to one decimal place, so 3.14159 becomes 3.1.
 */
package dalrevel.view;

import java.text.DecimalFormat;

public class Utility {
    public static String formatFloat(double d) {
        DecimalFormat df = new DecimalFormat("0.0");
        return df.format(d);
    }
}
