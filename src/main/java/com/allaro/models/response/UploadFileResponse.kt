/*
 * Answer type for files/upload; with no fields, no body value is kept.
 */
package com.allaro.models.response

class UploadFileResponse
