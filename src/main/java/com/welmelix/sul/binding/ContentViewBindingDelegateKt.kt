package com.welmelix.sul.binding
