/*
 * Provides the application-wide Gson bean that turns objects into JSON. Static fields are skipped,
 * and fields marked with Not2Front are left out when serializing. Field names are kept exactly as
 * declared, Date values go through GsonDateAdapter, and null fields are written as JSON null
 * instead of being dropped.
 */
package com.obverex.riskPlatform.configure;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.obverex.riskPlatform.annotation.Not2Front;
import com.obverex.riskPlatform.util.GsonDateAdapter;

import java.lang.reflect.Modifier;
import java.util.Date;

import javax.inject.Singleton;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

@Configuration
public class RiskGsonConfigure {

	@Bean
    @Singleton
    public Gson getGson() {
		// 带有Not2Front注解的字段不参与序列化
		ExclusionStrategy myExclusionStrategy = new ExclusionStrategy() {   
            @Override   
            public boolean shouldSkipField(FieldAttributes fa) {   
                // The annotation's presence alone decides. The strategy is registered for
                // serialization only, so such fields are still filled in when JSON is parsed into
                // an object.
                Not2Front not2Front = fa.getAnnotation(Not2Front.class);   
                return null != not2Front;  
            }   
       
            @Override   
            public boolean shouldSkipClass(Class<?> clazz) {   
                return false;   
            }   
        };
		
		return new GsonBuilder()
				.excludeFieldsWithModifiers(Modifier.STATIC)
                .addSerializationExclusionStrategy(myExclusionStrategy)  
                .setFieldNamingPolicy(FieldNamingPolicy.IDENTITY)
				.registerTypeAdapter(Date.class, new GsonDateAdapter())
				.serializeNulls()
				.create();		
	}
}
