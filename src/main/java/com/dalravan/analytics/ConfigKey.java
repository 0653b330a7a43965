package com.dalravan.analytics;

/**
 * The Enum ConfigKey.
 */
public enum ConfigKey {
    
    /** The Google Analytics ID. */
    SMV_AnalyticsID, 
 /** The App Id. */
 SMV_AppID, 
 /** The App Name. */
 SMV_AppName, 
 /** The App Key. */
 SMV_AppKey, 
 /** The oauth2 client key. */
 SMV_OauthClientKey, 
 /** The oauth2 client pwd. */
 SMV_OauthClientPwd, 
 /** The app version. */
 SMV_VersionApp
};
