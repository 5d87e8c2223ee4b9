/*
 * Converts numeric text between display and raw forms: Latin digits to Persian digits and back
 * (Arabic-Indic digits too), money strings with and without thousands commas, page numbers read
 * from URLs, and phone numbers with or without a leading zero or 98 prefix. Every method is static
 * and keeps no state apart from the shared digit table.
 */
package ir.ralronix.snaagrin.helper;

import android.util.Log;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;

public class TextHelper {

    /**
     * Indexed by digit value, so entry n is the Persian glyph for n.
     */
    private static String[] persianNumbers = new String[]{"۰", "۱", "۲", "۳", "۴", "۵", "۶", "۷", "۸", "۹"};
    private static final String TAG = "TextHelper";

    public TextHelper() {
    }

    public static String PerisanNumber(String s) {
        int i = s.length();
        String str = "";
        if (i == 0)
            return "";
        for (i = 0; i < s.length(); i++) {
            char strChar = s.charAt(i);
            int n;
            // Only ASCII digits map through the table; a character with code 1643 becomes the
            // separator on the next branch, and everything else is copied unchanged.
            if ('0' <= strChar && strChar <= '9') {
                n = Integer.parseInt(String.valueOf(strChar));
                str = str + persianNumbers[n];
            } else if (strChar == 1643) {
                str = str + "،";
            } else {
                str = str + strChar;
            }
        }
        return str;
    }

    public static String convertMoneyToWithComma(String in) {
        int count = 0;
        StringBuilder sb = new StringBuilder();
        // Walks from the right, putting a comma before every fourth digit, then reverses;
        // "1234567" builds "765,432,1" and returns "1,234,567".
        for (int i = in.length() - 1; i > -1; i--) {
            if (count == 3) {
                sb.append(",").append(in.charAt(i));
                count = 1;
            } else {
                count++;
                sb.append(in.charAt(i));
            }
        }
        return sb.reverse().toString();
    }

    public static String convertToEnglishDigits(String value) {
        String newValue = (((((((((value.replace("١", "1")).replace("٢", "2")).replace("٣", "3")).replace("٤", "4")).replace("٥", "5")).replace("٦", "6"))
                .replace("٧", "7")).replace("٨", "8")).replace("٩", "9")).replace("٠", "0");


        //Persian Digits
        newValue = (((((((((newValue.replace("۱", "1")).replace("۲", "2")).replace("۳", "3")).replace("۴", "4")).replace("۵", "5")).replace("۶", "6"))
                .replace("۷", "7")).replace("۸", "8")).replace("۹", "9")).replace("۰", "0");

        return newValue;
    }

    public static String convertWithCommaToWithout(String in) {
        return in.replace(",", "");
    }

    public static int getNextPage(String url) {
        int page;
        try {
            // Parses everything after the first "page=", so "list?page=3" gives 3, while
            // "page=3&x" or any other non-numeric remainder falls back to 1.
            page = Integer.parseInt(url.substring(url.indexOf("page=") + 5));
        } catch (Exception e) {
            page = 1;
        }
        return page;
    }

    public static String getPhoneWithZero(String phone) {
        // Checks run in order, so a number already starting with 0 is kept; "98123" and "+98123"
        // both become "0123".
        if (phone.startsWith("0"))
            return phone;
        else if (phone.startsWith("98"))
            return "0" + phone.substring(2);
        else if (phone.startsWith("+98"))
            return "0" + phone.substring(3);
        else return "0" + phone;
    }

    public static String getPhoneWithoutZero(String phone) {
        if (phone.startsWith("0"))
            phone = phone.substring(1);
        else if (phone.startsWith("98"))
            phone = phone.substring(2);
        else if (phone.startsWith("+98"))
            phone = phone.substring(3);

        Log.d(TAG, "getPhoneWithoutZero: " + phone);
        return phone;
    }


    public static String hidePhone(String phone) {
        // Expects the number without its leading zero; after re-adding it, characters 4 to 6 are
        // masked, so "1234567890" shows "0123 * * * 7890".
        String newPhone = "0" + phone;
        return newPhone.substring(0, 4) + " * * * " + newPhone.substring(7);
    }

    public static String removeMoneyFormat(String val) {
        return val.replace(",", "");
    }

    public static String setFormatToMoney(String str) {
        String mainS = "";
        int count = 1;
        if (str.length() > 3) {
            for (int i = str.length() - 1; i > -1; i--) {
                // The i != 0 check stops a leading comma, so "123456" gives "123,456" and not
                // ",123,456".
                if (count % 3 == 0 && i != 0) {
                    mainS = mainS + str.charAt(i) + ",";
                } else {
                    mainS += "" + str.charAt(i);
                }
                count++;
            }

            String resultS = "";
            for (int i = mainS.length() - 1; i > -1; i--) {
                resultS += mainS.charAt(i);
            }

            return resultS;
        } else if (str.trim().length() == 0) {
            return "0";
        } else {
            return str;
        }
    }

    public static String splitDigits(int value) {
        try {
            DecimalFormat formatter = new DecimalFormat();
            DecimalFormatSymbols symbols = new DecimalFormatSymbols();
            // Only the grouping separator is forced to a comma; the grouping pattern and other
            // symbols come from the default locale.
            symbols.setGroupingSeparator(',');
            formatter.setDecimalFormatSymbols(symbols);
            return formatter.format(value);
        } catch (Exception e) {
            return String.valueOf(value);
        }
    }
}
