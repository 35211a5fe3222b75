package com.cyrirex.service;

/** User info service; declares nothing. */
public interface UserInfoService {
}
