/*
 * Declares no properties or methods, so instances carry no data.
 */
package com.allaro.models.post

class MonthPost
