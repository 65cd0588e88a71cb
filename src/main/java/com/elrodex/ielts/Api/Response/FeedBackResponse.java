package com.elrodex.ielts.Api.Response;

/**
 * Reply to a feedback post: only the flag and message are read.
 */
public class FeedBackResponse extends BaseResponse {
}
