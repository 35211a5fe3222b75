package com.cyrirex.service;

/** Point service; declares nothing. */
public interface PointService {
}
