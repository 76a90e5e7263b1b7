package com.tallania.tongshu.photo;

/**
 * Holds one static Logger, an AndroidLogger set when the class loads.
 */
public final class LoggerHolder
{
    private static Logger logger;
    
    static {
        LoggerHolder.logger = new AndroidLogger();
    }
    
    public static Logger getLogger() {
        return LoggerHolder.logger;
    }
}
