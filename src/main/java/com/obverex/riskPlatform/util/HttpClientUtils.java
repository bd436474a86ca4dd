package com.obverex.riskPlatform.util;

import java.io.IOException;

import org.apache.http.HttpEntity;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.util.EntityUtils;

/**
 * 用于访问远程web接口
 */

public class HttpClientUtils {  
      
    /**
     * Sends requestXml as the body encoded in charset and decodes the reply with the same charset.
     * The status code is not checked, so an error page comes back as text. IOException is rethrown
     * unchecked. The client and its connection are closed before it returns.
     */
    public static String postXml(String url, String requestXml, String charset){  
           
        CloseableHttpClient httpclient = HttpClients.createDefault();  
        HttpPost httppost = new HttpPost(url);  
        StringEntity requestEntity = new StringEntity(requestXml,charset);  
        httppost.setEntity(requestEntity);
        
        try (httpclient; CloseableHttpResponse response = httpclient.execute(httppost)) {  
            HttpEntity responseEntity = response.getEntity();  
            return EntityUtils.toString(responseEntity, charset);  
        } catch (IOException e) {  
            throw new RuntimeException("http接口调用失败："+e.getMessage(),e);  
        } 
    }
    
    /**
     * GET counterpart of postXml with the same charset handling and the same unchecked rethrow on
     * IOException.
     */
    public static String get(String url,String charset){  
           
        CloseableHttpClient httpclient = HttpClients.createDefault();  
        HttpGet httpget = new HttpGet(url);  
        
        try (httpclient; CloseableHttpResponse response = httpclient.execute(httpget)) {  
            HttpEntity responseEntity = response.getEntity();  
            
            return EntityUtils.toString(responseEntity, charset);  
        } catch (IOException e) {  
            throw new RuntimeException("http接口调用失败："+e.getMessage(),e);  
        } 
    }
}
