<%@ page contentType="text/html; charset=UTF-8" %>
<html>
<head><title>Date offset</title></head>
<body>
<h1>Date offset for ${userName}</h1>
<form method="post" action="${pageContext.request.contextPath}/HexDateOffsetConfirmServlet">
  <p>User <input type="text" name="userName" value="${userName}"></p>
  <p>Years <input type="text" name="hexYearOffset" value="${psYearOffsetvalue}"></p>
  <p>Months <input type="text" name="hexMonthOffset" value="${psMonthOffsetvalue}"></p>
  <p>Days <input type="text" name="hexDateOffset" value="${psDateOffsetvalue}"></p>
  <p>Hours <input type="text" name="hexHourOffset" value="${psHourOffsetvalue}"></p>
  <p>Minutes <input type="text" name="hexMinOffset" value="${psMinuteOffsetvalue}"></p>
  <input type="submit" name="submit" value="submit">
  <input type="submit" name="delete" value="delete">
</form>
</body>
</html>
