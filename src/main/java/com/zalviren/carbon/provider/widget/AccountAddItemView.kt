/*
 * Lays out one row for adding an account: the account's detail view takes nine tenths of the width
 * and a tinted add icon takes the last tenth, centred vertically.
 */
package com.zalviren.carbon.provider.widget

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import com.zalviren.carbon.R

@Composable
fun AddAccountItemView(name: String, index: Int) = Row(Modifier, verticalAlignment = Alignment.CenterVertically) {
   Column(Modifier.weight(weight = 9f)) {
      // The index is passed on as the icon id.
      AccountDetailItemView(name = name, iconId = index)
   }
   Column(Modifier.weight(weight = 1f)) {
      Image(
         painter = painterResource(R.drawable.ic_add_account),
         contentDescription = null,
         colorFilter = ColorFilter.tint(colorResource(R.color.add_account_icon))
      )
   }
}
