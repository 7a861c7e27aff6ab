package com.brilaria.globals;

import java.util.ArrayList;

/**
 * Process-wide state of the logged-in user (same fields and defaults as bean/UserBean);
 * clear() restores every field to its initial value.
 */
public class CurrentUser {

    public static String session_id = "";
    public static String session_key = "";
    public static String gess_acct_no = "";
    public static String user_name = "";
    public static int is_closing_user = -1;
    public static String user_id = "";
    public static ArrayList<String> list_gess = new ArrayList<String>();
    public static String current_gess_id = "";
    public static int is_promoter_user = 0;
    public static boolean is_open_gess = false;

    public static void clear() {
        session_id = "";
        session_key = "";
        gess_acct_no = "";
        user_name = "";
        is_closing_user = -1;
        user_id = "";
        list_gess = new ArrayList<String>();
        current_gess_id = "";
        is_promoter_user = 0;
        is_open_gess = false;
    }
}
