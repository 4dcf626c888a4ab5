/*
 * Marker type implemented by repository classes such as MapRepository.
 */
package com.welmelix.sul.repo

interface Repository
