/*
 * Declares no properties or members, so instances carry no data at all.
 */
package com.allaro.models.post

class YearPost
