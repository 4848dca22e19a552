<%@ page contentType="text/html; charset=UTF-8" %>
<html>
<head><title>Confirm date offset</title></head>
<body>
<h1>Confirm: ${action} the offsets for ${userName}</h1>
<p>Date with the offsets: ${Date}</p>
<p>Years ${psYearOffsetvalue}, months ${psMonthOffsetvalue}, days ${psDateOffsetvalue},
   hours ${psHourOffsetvalue}, minutes ${psMinuteOffsetvalue}</p>
<form method="post" action="${pageContext.request.contextPath}/HexDateOffsetUpdateServlet">
  <input type="hidden" name="hexUserName" value="${userName}">
  <input type="hidden" name="action12" value="${action}">
  <input type="hidden" name="hexDate" value="${Date}">
  <input type="hidden" name="hexYearOffset" value="${psYearOffsetvalue}">
  <input type="hidden" name="hexMonthOffset" value="${psMonthOffsetvalue}">
  <input type="hidden" name="hexDateOffset" value="${psDateOffsetvalue}">
  <input type="hidden" name="hexHourOffset" value="${psHourOffsetvalue}">
  <input type="hidden" name="hexMinOffset" value="${psMinuteOffsetvalue}">
  <input type="submit" value="confirm">
</form>
</body>
</html>
