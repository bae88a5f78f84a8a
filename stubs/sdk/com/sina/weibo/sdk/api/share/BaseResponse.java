/* Stand-in for the Sina Weibo SDK (com.sina.weibo.sdk), written for this project from its callers.
 * Result of a share request; errCode is one of WBConstants.ErrorCode. */
package com.sina.weibo.sdk.api.share;

public class BaseResponse {
    public int errCode;
}
