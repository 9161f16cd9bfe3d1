package com.valronia.app.shebao;

/**
 * 认证服务器
 */

public class ServerConfig {

    /**
     * 服务器地址
     */
    public static String baseUrl = "http://203.0.113.10";
}
