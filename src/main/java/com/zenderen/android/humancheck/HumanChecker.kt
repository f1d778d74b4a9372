package com.zenderen.android.humancheck
