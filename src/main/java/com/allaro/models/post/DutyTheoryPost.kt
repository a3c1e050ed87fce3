package com.allaro.models.post

class DutyTheoryPost
