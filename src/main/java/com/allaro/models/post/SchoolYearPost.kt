/*
 * Declares no properties or members, so instances carry no data.
 */
package com.allaro.models.post

class SchoolYearPost
