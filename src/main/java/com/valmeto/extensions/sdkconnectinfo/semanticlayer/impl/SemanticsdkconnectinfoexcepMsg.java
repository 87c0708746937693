/*
 * Defines the error messages of the connection-info semantic layer, each pairing a code string
 * with a fallback key. Text is looked up by code in a locale-specific resource bundle, which is
 * loaded on first use per locale and kept in a shared concurrent map. getText formats the bundle
 * text with MessageFormat when arguments are given. It falls back to the key, plus the arguments,
 * when the bundle or the code is missing. getInfaMessage wraps a constant and its arguments in an
 * InfaMessage.
 */
package com.valmeto.extensions.sdkconnectinfo.semanticlayer.impl;

import com.valmeto.messages.InfaMessage;
import com.valmeto.messages.InfaMessageEnum;

import java.text.MessageFormat;
import java.util.Arrays;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.concurrent.ConcurrentHashMap;

public enum SemanticsdkconnectinfoexcepMsg implements InfaMessageEnum
{
	/**
	 * The first value is the bundle lookup code; the second is the text returned when that lookup
	 * fails.
	 */
	UNABLE_TO_LOAD_CONNECTION_METADATA_CLASS("SEMANTICSDKCONNECTINFOEXCEP_1100","UNABLE_TO_LOAD_CONNECTION_METADATA_CLASS") ,
	UNABLE_TO_LOAD_PRESENTATION_CLASS("SEMANTICSDKCONNECTINFOEXCEP_1101","UNABLE_TO_LOAD_PRESENTATION_CLASS") ,
	UNABLE_TO_LOAD_ADAPTER_METADATA_HANDLER_CLASS("SEMANTICSDKCONNECTINFOEXCEP_1102","UNABLE_TO_LOAD_ADAPTER_METADATA_HANDLER_CLASS") ,
	INVALID_PRESENTATION_LAYOUT("SEMANTICSDKCONNECTINFOEXCEP_1103","INVALID_PRESENTATION_LAYOUT") ,
	INVALID_CODE_PAGE("SEMANTICSDKCONNECTINFOEXCEP_1104","INVALID_CODE_PAGE") ,
	INVALID_CODE_PAGE_ID("SEMANTICSDKCONNECTINFOEXCEP_1105","INVALID_CODE_PAGE_ID") ,
	INVALID_ATTR_TYPE("SEMANTICSDKCONNECTINFOEXCEP_1106","INVALID_ATTR_TYPE") ,
	KEY_NOT_FOUND("SEMANTICSDKCONNECTINFOEXCEP_1107","KEY_NOT_FOUND") ,
	INVALID_DEFAULT_VALUE("SEMANTICSDKCONNECTINFOEXCEP_1108","INVALID_DEFAULT_VALUE") ,
	INVALID_OPTION_NAME("SEMANTICSDKCONNECTINFOEXCEP_1109","INVALID_OPTION_NAME") ,
	INVALID_OPTION_NAME_VALUE("SEMANTICSDKCONNECTINFOEXCEP_1110","INVALID_OPTION_NAME_VALUE") ,
	UPDATION_NOT_SUPPORTED("SEMANTICSDKCONNECTINFOEXCEP_1111","UPDATION_NOT_SUPPORTED") ,
	INVALID_OPTION_NAME_LENGTH("SEMANTICSDKCONNECTINFOEXCEP_1112","INVALID_OPTION_NAME_LENGTH") ,
	VALIDATION_FAILED("SEMANTICSDKCONNECTINFOEXCEP_1113","VALIDATION_FAILED") ,
	INVALID_PRESENTATION_UPDATE("SEMANTICSDKCONNECTINFOEXCEP_1114","INVALID_PRESENTATION_UPDATE") ,
	MISSING_MANDATORY_OPTION("SEMANTICSDKCONNECTINFOEXCEP_1115","MISSING_MANDATORY_OPTION") ,
	UNKNOWN_OPTION("SEMANTICSDKCONNECTINFOEXCEP_1116","UNKNOWN_OPTION") 
	;

	//path of the resource bundler file
	private static final String resourceBaseName="com.valmeto.extensions.sdkconnectinfo.semanticlayer.impl.SemanticSDKConnectInfoMsgBundle";
	private final String msgCode;
	private final String msgKey;

	//cache for each locale
	private static ConcurrentHashMap<Locale, ResourceBundle> bundleMap=new ConcurrentHashMap<Locale, ResourceBundle>();
	
	/**
	 * Reads the JVM default locale at each call, so changing the default later selects or loads a
	 * different cached bundle.
	 */
	public static ResourceBundle getResourceBundle()
	{
		return getResourceBundle(Locale.getDefault());
	}
	
	private static ResourceBundle getResourceBundle(Locale locale)
	{
		// Two threads that miss the cache together may each load the bundle; the later put
		// replaces the earlier, and both come from the same base name and class loader.
		ResourceBundle bundle=bundleMap.get(locale);
		if(bundle==null)
		{
			// getBundle throws MissingResourceException when no bundle matches; nothing is cached
			// then, so the next call tries again.
			bundle=ResourceBundle.getBundle(resourceBaseName,locale,SemanticsdkconnectinfoexcepMsg.class.getClassLoader());
			bundleMap.put(locale, bundle);
		}
		return bundle;
	}

	public String getMsgCode() {
		return msgCode;
	}

	public String getMsgKey() {
		return msgKey;
	}

	private SemanticsdkconnectinfoexcepMsg(String _msgCode,String _msgKey) {
		this.msgCode = _msgCode;
		this.msgKey = _msgKey;
	}

	/**
	 * Get the Infa Message for this Enum Message with the non translated message string.
	 */
	public InfaMessage getInfaMessage(){
		   return getInfaMessage(this);
	}

	/**
	 * Get the Infa Message for this Enum Message with additional format argument values.
	 */
	public InfaMessage getInfaMessage(Object ... args){
		   return getInfaMessage(this,args);
	}

	/**
	 * Get the translated message for this message.
	 */
   public String getText(Locale locale,Object ... args){
   	return getText(this, locale, args);
   }

   public static InfaMessage getInfaMessage(SemanticsdkconnectinfoexcepMsg msgId){
      return new InfaMessage(msgId,null);
   }

   @SuppressWarnings({"unchecked", "rawtypes"})
   public static InfaMessage getInfaMessage(SemanticsdkconnectinfoexcepMsg msgId, Object ... args){
      return new InfaMessage(msgId,args);
   }
      
	public static String getText(SemanticsdkconnectinfoexcepMsg msgId){
		// Casting null to Object[] passes a null array rather than an array holding one null
		// element, so the raw bundle text is returned unformatted.
		return getText(msgId, Locale.getDefault(),(Object [])null);
	}
	public static String getText(SemanticsdkconnectinfoexcepMsg msgId,Object ... args){
		return getText(msgId, Locale.getDefault(),args);
	}

	public static String getText(SemanticsdkconnectinfoexcepMsg msgId, Locale locale,Object ... args){
		String ret;
		try{
			String unformattedMsg=getResourceBundle(locale).getString(msgId.getMsgCode());
			// A null array skips MessageFormat, while an empty one still formats: for bundle text
			// Can''t open {0}, null returns it as written, and args ["x"] give Can't open x.
			if(null==args)
			{
				ret=unformattedMsg;
			}
			else
			{
				MessageFormat formatter=new MessageFormat(unformattedMsg,locale);
				ret=formatter.format(args);
			}
		}catch(MissingResourceException mre){
			
			//in case there is a missing resource
			if(null==args)
			{
				// Reached when either the bundle or this code is missing; for example,
				// KEY_NOT_FOUND with args ["abc", 3] becomes KEY_NOT_FOUND [abc, 3].
				ret=msgId.getMsgKey();
			}
			else
			{
				ret=msgId.getMsgKey()+" "+Arrays.deepToString(args);
			}
		}
		return ret;
	}

	public static boolean isAvailable(SemanticsdkconnectinfoexcepMsg msgId){
		try{
			// Checks only the default locale and is true when the code resolves there, false when
			// the bundle or the code is missing.
			String msg=getResourceBundle().getString(msgId.getMsgCode());
			if(msg!=null) return true;
		}catch(MissingResourceException mre){
		}
		return false;
	}
}
