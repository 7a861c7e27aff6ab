package com.nornelia.wytgold.gx.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Declaring this constructor removes the implicit no-argument one.
 */
public class UserBean  implements Serializable{

    /**
     * Field initializers run before this body, so passing null replaces the "" and empty-list
     * defaults. is_open_gess is not set here and starts false.
     */
    public UserBean(String session_id, String session_key, String gess_acct_no, String user_name, int is_closing_user,String user_id, ArrayList<String> list_gess, String current_gess_id, int is_promoter_user) {
        this.session_id = session_id;
        this.session_key = session_key;
        this.gess_acct_no = gess_acct_no;
        this.user_name = user_name;
        this.is_closing_user = is_closing_user;
        this.user_id = user_id;
        this.list_gess = list_gess;
        this.current_gess_id = current_gess_id;
        this.is_promoter_user = is_promoter_user;
    }

    /**
     * session_id
     * 客户标识	VARCHAR(64)	否
     */
    public String session_id = "";

    /**
     * session_key
     * 客户密钥	VARCHAR(64)	否
     */
    public String session_key = "";


    /**
     * gess_acct_no
     * 委托用资金账号	VARCHAR(32)	否
     */
    public String gess_acct_no = "";

    /**
     * user_name
     * 客户名称	VARCHAR(64)	否
     */
    public String user_name = "";


    /**
     * is_closing_user
     * 是否关闭用户	INT	否
     * 1	关闭
     * 0	开启
     */
    public int is_closing_user = -1;

    /**
     * user_id
     * 用户ID	VARCHAR(15)	否
     */
    public String user_id = "";

    /**
     * list_gess
     * 交易商ID数组	VARCHAR[]	是
     */
    public ArrayList<String> list_gess = new ArrayList<String>();

    /**
     * current_gess_id
     * 客户当前交易商ID	VARCHAR(32)	是	9000
     */
    public String current_gess_id = "";

    /**
     * Records when the object was built. Java deserialization restores the stored value instead of
     * taking a new time.
     */
    public long currentTimeMillis = System.currentTimeMillis();

    public int is_promoter_user = 0;

    public boolean is_open_gess;
}
