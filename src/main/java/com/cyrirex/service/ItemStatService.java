package com.cyrirex.service;

/** Item statistics service; declares nothing. */
public interface ItemStatService {
}
