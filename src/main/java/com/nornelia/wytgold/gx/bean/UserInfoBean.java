package com.nornelia.wytgold.gx.bean;

import java.io.Serializable;

/**
 * Flags are 1/0 ints. An absent value reads as 0, which for user_status means cancelled, for
 * user_sex female, and for is_set_* not set. So 0 alone cannot tell missing from real. c_date and
 * make_date are longs although documented as VARCHAR(15).
 */
public class UserInfoBean implements Serializable {

    /**
     * user_id
     * 用户ID	VARCHAR(15)	否
     */
    public String user_id;

    /**
     * user_name
     * 用户名称	VARCHAR(50)	否
     */
    public String user_name;

    /**
     * user_nickname
     * 用户昵称	VARCHAR(15)	是
     */
    public String user_nickname;

    /**
     * user_head_url
     * 用户头像URL	VARCHAR(100)	是
     */
    public String user_head_url;

    /**
     * user_status
     * 用户状态	INT	否
     * 1	永久
     * 2	临时
     * 0	注销
     */
    public int user_status;

    /**
     * user_address
     * 归属地址	VARCHAR(100)	是
     */
    public String user_address;

    /**
     * is_set_login_pwd
     * 是否设置登录密码	INT	否
     * 1	已设置
     * 0	未设置
     */
    public int is_set_login_pwd;

    /**
     * is_set_fund_pwd
     * 是否设置交易密码	INT	否
     * 1	已设置
     * 0	未设置
     */
    public int is_set_fund_pwd;

    /**
     * is_set_pwd_question_answer
     * 是否设置密保问题及答案	INT	否
     * 1	已设置
     * 0	未设置
     */
    public int is_set_pwd_question_answer;

    /**
     * is_open_gess
     * 是否已开户	INT	否
     * 1	已开户
     * 0	未开户
     */
    public int is_open_gess = 0;

    /**
     * user_auth_name
     * 认证用户名称	VARCHAR(64)	否
     */
    public String user_auth_name;


    /**
     * user_auth_cert_type
     * 认证证件类型	INT	否
     * '76','1', '证件类型，1 身份证；\n       2 中国护照；\n     6 户口本；\n     8 其他；\n     A 临时身份证；\n     B 武警证；\n     D 士兵证；\n     F 学生证；\n     G 驾驶证；\n     H 军官证；\n     M 警官证；\n     N 港澳居民往来内地通行证；\n     O 台胞证证件号码；\n     S 通用组织机构代码证；\n     P 社会信用代码证；\n     Q 营业执照；\n     R 事业单位法人证书；\n     U 三证合一证书；\n     V 其他；\n     Z 香港身份证；\n     X 台湾身份证'
     */
    public int user_auth_cert_type;

    /**
     * user_auth_cert_id
     * 认证证件号码	VARCHAR(64)	否
     */
    public String user_auth_cert_id;

    /**
     * user_auth_email
     * 认证电子邮箱	VARCHAR(64)	是
     */
    public String user_auth_email;

    /**
     * user_auth_phone
     * 认证手机号	VARCHAR(11)	否
     */
    public String user_auth_phone="";
    /**
     * Undocumented here. UserBean documents 1 as closed and 0 as open, and starts its field at -1,
     * while this one starts at 0.
     */
    public int is_closing_user;

    /**
     * user_sex
     * 用户性别	INT	否
     * 1	男
     * 0	女
     */
    public int user_sex;

    /**
     * user_level
     * 用户等级	INT	否
     */
    public int user_level;

    /**
     * user_risk_tolerance_grade
     * 风险承受级别	CHAR(1)	否
     * C1保守型、C2谨慎型、C3稳健型、C4激进型和C5激进型
     */
    public String user_risk_tolerance_grade;

    /**
     * branch_id
     * 机构号	VARCHAR(64)	否
     */
    public String branch_id;

    /**
     * gess_bank_no
     * 交易商银行编号	VARCHAR(32)	否
     */
    public String gess_bank_no;

    /**
     * gess_bank_name
     * 交易商银行名称	VARCHAR(64)	否
     */
    public String gess_bank_name;

    /**
     * gess_bank_card_no
     * 银行卡号	VARCHAR(64)	否
     */
    public String gess_bank_card_no;

    /**
     * gess_bank_user_phone
     * 银行预留电话	VARCHAR(11)	否
     */
    public String gess_bank_user_phone;

    /**
     * c_date
     * 创建时间	VARCHAR(15)	否
     */
    public long c_date;

    /**
     * make_date
     * 更新时间	VARCHAR(15)	否
     */
    public long make_date;

    /**
     * Starts empty rather than null, like the same field in UserBean.
     */
    public String gess_acct_no = "";
}
