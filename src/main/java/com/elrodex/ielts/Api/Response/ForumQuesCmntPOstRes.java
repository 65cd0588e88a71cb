package com.elrodex.ielts.Api.Response;

/**
 * Reply to a forum comment post: the flag, and the message "Success" when it was saved.
 */
public class ForumQuesCmntPOstRes extends BaseResponse {
}
